/*
 * Drives the circle tab's event screens: the event list with paging, the event detail, and the
 * apply form. Each test then checks what the screens show, and for the apply path what the test
 * server stored. Helpers build every next screen from the intent the previous screen recorded, so
 * a test follows the path of a user's taps: main screen, event list, list row, detail, then the
 * detail's button leading to the apply form, the login screen or a topic. A test that calls
 * login(...) first sees the apply button open the form; without login the same button opens the
 * login screen. Two list tests pull up for the next page and expect three more rows to land, one
 * of them after the main screen is destroyed.
 */
package com.brariLin.BBTing.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.event.ApplicationData;
import com.brariLin.BBTing.bean.event.MyEventDetailResult;
import com.brariLin.BBTing.bean.event.MyEventResult;
import com.brariLin.BBTing.bean.user.UserData;
import com.brariLin.BBTing.components.CitiesDialog;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.Calendar;

public class EventTest extends AppTest {

    /**
     * Returns only once eventDetailData is set, so a caller tapping the apply button acts on a
     * loaded detail; an event id the server lacks would never get past this wait, which is why the
     * unknown-event test builds its screen directly.
     */
    private static EventDetailActivity detail(int eventId) {
        final EventDetailActivity a = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("event_id", eventId)).setup().get();
        waitFor(() -> a.eventDetailData != null);
        return a;
    }

    /** The shown TextView with this text. */
    private static TextView shown(View v, String text) {
        // Depth-first search in child order that returns the first TextView whose whole text
        // equals the given text, or null when none does; a label that only contains the text does
        // not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = shown(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Counts data rows only, because the adapter count includes the ListView's header and footer
     * views; e.g. 10 events with one header and one footer give an adapter count of 12 and a
     * result of 10.
     */
    private static int rowCount(ListView rows) {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** The circle tab's event page, with its first ten events shown. */
    private static PullToRefreshListView events(MainActivity main) {
        // Index 1 selects the circle tab; the selector's "活动" label exists only after that tab's
        // views are built, so the lookup waits for it.
        main.changeFragment(1);
        waitFor(() -> shown(main.getWindow().getDecorView(), "活动") != null);
        // the selector's "活动" button turns the circle pager to the event page
        ((View) shown(main.getWindow().getDecorView(), "活动").getParent()).findViewById(R.id.bg).performClick();
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.list_view);
        // The first page holds ten events; counting data rows rather than adapter rows keeps
        // header and footer views out of the check.
        waitFor(() -> rowCount(list.getRefreshableView()) == 10);
        return list;
    }

    @Test
    public void pagesThroughEventsAndOpensOne() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshListView list = events(main);
        final ListView rows = list.getRefreshableView();
        // pulling up asks the list's refresh listener for the next page, which is appended
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(list, "mOnRefreshListener2").onPullUpToRefresh(list);
        // The first ten rows stay and three more are appended, so the list grows from 10 to 13
        // instead of being replaced.
        waitFor(() -> rowCount(rows) == 13);

        // Adding the header count makes this the eleventh data row, which is the first row of the
        // appended second page.
        shadowOf(rows).performItemClick(rows.getHeaderViewsCount() + 10);
        // The tap only records an intent; building the detail from it means the detail reads
        // exactly the extras the list put in.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), open.getComponent().getClassName());
        final EventDetailActivity a = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        waitFor(() -> texts(a).contains("春季亲子郊游"));
        // Start and end dates are asserted as one text joined by "至".
        assertTrue(texts(a).contains("2016-06-19至2016-06-20"));
    }

    @Test
    public void leavingWhileAPageLoadsKeepsTheAppRunning() {
        // The controller is kept, not only the activity, so the test can drive the screen through
        // pause, stop and destroy.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        PullToRefreshListView list = events(screen.get());
        final ListView rows = list.getRefreshableView();
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(list, "mOnRefreshListener2").onPullUpToRefresh(list);
        // the user leaves before the next page answers; it still lands
        screen.pause().stop().destroy();
        // The test passes only if the late page still reaches the list's rows after destroy and
        // nothing throws on the way.
        waitFor(() -> rowCount(rows) == 13);
    }

    /** A user's tap: the main loop turns between two taps (bound clicks ignore a second one before it has). */
    private static void tap(View v) {
        // Running queued main-loop tasks before the click lets a guard that ignores repeat taps
        // reset, so two tap calls in a row count as two separate taps.
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    /** Opens the apply form from the detail of event 1 (type 1) as a logged-in user. */
    private static ApplyForActivity applyForm() {
        // Event 1 has type 1, whose button starts the apply form; the caller must be logged in, or
        // the same button opens the login screen instead.
        EventDetailActivity d = detail(1);
        d.findViewById(R.id.apply_for_btn).performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(ApplyForActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ApplyForActivity.class, open).setup().get();
    }

    /** Picks a birthday in the screen's date dialog as a user does, and confirms it. */
    private static void pickBirthday(ApplyForActivity a, int year, int month, int day) {
        tap(a.findViewById(R.id.age));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in DatePickerDialog, so (2014, 4, 12) picks 12 May 2014,
        // which the screen writes as "2014-5-12": the month plus one and no zero padding.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's date callback and any toast it posts before the caller reads
        // the field.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appliesForAnEventAndTheServerStoresIt() throws Exception {
        // The user's token is kept so the test can later ask the server directly for this user's
        // events.
        UserData me = login("13800000002");
        final ApplyForActivity a = applyForm();
        ((EditText) a.findViewById(R.id.name_et)).setText("李小明");
        ((EditText) a.findViewById(R.id.phone_et)).setText("13912345678");
        ((EditText) a.findViewById(R.id.address_detail)).setText("长安街1号");
        tap(a.findViewById(R.id.sex));
        // After tapping the sex field the latest dialog is the sex chooser; its girl button is
        // stored as "女".
        ShadowDialog.getLatestDialog().findViewById(R.id.girl_btn).performClick();
        // city: the user turns the province wheel to 河北省, the city wheel to its second city, and confirms
        tap(a.findViewById(R.id.city));
        CitiesDialog cities = (CitiesDialog) ShadowDialog.getLatestDialog();
        NumberPicker province = (NumberPicker) cities.findViewById(R.id.province_picker);
        // setValue does not call the change listener, so the listener is called by hand to make
        // the city wheel reload for the chosen province, as a user's scroll would.
        province.setValue(2);
        ReflectionHelpers.<NumberPicker.OnValueChangeListener>getField(province, "mOnValueChangeListener")
                .onValueChange(province, 0, 2);
        ((NumberPicker) cities.findViewById(R.id.city_picker)).setValue(1);
        cities.findViewById(R.id.confirm_btn).performClick();
        pickBirthday(a, 2014, 4, 12);
        assertEquals("2014-5-12", ((TextView) a.findViewById(R.id.age)).getText().toString());

        tap(a.findViewById(R.id.submit_btn));
        // The form finishes itself only after a successful submit, so this wait marks the server's
        // acceptance.
        waitFor(a::isFinishing);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        // the application is listed among the user's events and its detail reads back what was entered
        MyEventResult mine = JSON.parseObject(new URL(String.format(UrlUtils.myEventList, me.getToken(), 10, 0)).openStream(), MyEventResult.class);
        assertEquals("听障儿童家长经验交流会", mine.getData().get(0).getActivity_name());
        MyEventDetailResult detail = JSON.parseObject(new URL(String.format(UrlUtils.myEventDetail, mine.getData().get(0).getId(), me.getToken())).openStream(),
                MyEventDetailResult.class);
        ApplicationData stored = detail.getData().getApplication();
        // The stored city keeps its trailing space, and the stored address is the city text
        // followed by the typed detail address, so the province and city appear in both fields.
        assertEquals("李小明|女|13912345678|河北省 唐山市 |河北省 唐山市 长安街1号|2014-5-12", stored.getName() + "|" + stored.getGender()
                + "|" + stored.getMobile() + "|" + stored.getCity() + "|" + stored.getAddress() + "|" + stored.getBaby_age());
    }

    @Test
    public void applyRefusesMissingFieldsAndBirthdaysFromToday() throws Exception {
        login("13800000002");
        ApplyForActivity a = applyForm();
        ((EditText) a.findViewById(R.id.name_et)).setText("李小明");
        // Only the name is filled, so the submit must stop with the incomplete-info toast and
        // leave the form open.
        tap(a.findViewById(R.id.submit_btn));
        waitFor(() -> "请完善信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        Calendar today = Calendar.getInstance();
        // Today's date is refused like a later date: the toast appears and the birthday field
        // stays empty.
        pickBirthday(a, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> "不能选择之后的日期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) a.findViewById(R.id.age)).getText().toString());
    }

    @Test
    public void loggedOutApplyOpensLogin() {
        // Without login, the button that opens the form in applyForm starts the login screen.
        EventDetailActivity d = detail(1);
        d.findViewById(R.id.apply_for_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventOfType2OpensItsTopic() {
        // Event 3 has type 2, so its button opens a topic detail instead of the apply form; the
        // topic's title confirms which topic was passed.
        EventDetailActivity d = detail(3);
        d.findViewById(R.id.apply_for_btn).performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        final TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        waitFor(() -> texts(topic).contains("多频稳态检查的体验"));
    }

    @Test
    public void unknownEventShowsTheServerMessageAndItsButtonDoesNothing() {
        EventDetailActivity d = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("event_id", 99)).setup().get();
        // Event 99 is not on the server; its error message reaches the user as a toast.
        waitFor(() -> "不存在: events 99".equals(ShadowToast.getTextOfLatestToast()));
        d.findViewById(R.id.apply_for_btn).performClick();
        // With no detail loaded, the button starts no screen.
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
