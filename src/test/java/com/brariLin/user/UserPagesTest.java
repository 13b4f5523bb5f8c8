package com.brariLin.user;

import static com.brariLin.loginAndRegister.LoginActivityTest.logIn;
import static com.brariLin.loginAndRegister.LoginActivityTest.next;
import static com.brariLin.loginAndRegister.LoginActivityTest.pickPicture;
import static com.brariLin.loginAndRegister.LoginActivityTest.tapInDialog;
import static com.brariLin.loginAndRegister.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.application.MyApplication;
import com.brariLin.homePage.HomePageActivity;
import com.brariLin.loginAndRegister.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class UserPagesTest extends AppTest {

    /** Opens the profile from the user row of the older hub, logged in as 王小雨. */
    static UserInfoActivity profile() {
        logIn("王小雨");
        HomePageActivity hub = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) hub.findViewById(R.id.list)).getRefreshableView();
        View user = list.getAdapter().getView(1, null, list);
        assertEquals("王小雨", texts(user).get(0));
        user.performClick();
        return next(hub, UserInfoActivity.class);
    }

    /** Pulls the end of the list up and lets go, as a finger does (the lists load more so). */
    static void pullUp(PullToRefreshListView list) {
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        for (int y = 1000; y >= 400; y -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 1000 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheUserAndEditsNameSexAndAvatar() throws Exception {
        UserInfoActivity info = profile();
        assertEquals("王小雨", text(info, R.id.user_name));
        info.findViewById(R.id.top_linear).performClick();
        EditInfoActivity edit = next(info, EditInfoActivity.class);
        assertEquals("北京北京 王爸爸", text(edit, R.id.location) + " " + text(edit, R.id.real_name));
        edit.findViewById(R.id.location).performClick();
        waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick(); // nothing picked: the place stays
        assertEquals("北京北京", text(edit, R.id.location));
        edit.findViewById(R.id.get_photo).performClick();
        pickPicture(edit);
        waitForToast("头像上传成功");
        ((EditText) edit.findViewById(R.id.user_name)).setText("小雨妈妈");
        edit.findViewById(R.id.radio_button_female).performClick();
        edit.findViewById(R.id.saveBtn).performClick();
        waitForToast("完善个人信息成功");
        assertEquals("小雨妈妈", text(info, R.id.user_name));
        assertEquals("小雨妈妈 2", MyApplication.sp.getString("USER_NAME", "") + " " + MyApplication.sp.getString("SEX", ""));
        assertTrue(MyApplication.sp.getString("AVATAR_FILE", "").contains("/media/uploads/"));
        assertEquals("小雨妈妈", server.find("old_users", 1).getString("user_name"));
    }

    @Test
    public void clearedNamesAreLeftAsTheServerKeepsThem() {
        logIn("王小雨");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.user_name)).setText("");
        ((EditText) edit.findViewById(R.id.real_name)).setText("");
        edit.findViewById(R.id.saveBtn).performClick();
        waitForToast("完善个人信息成功");
        assertEquals("王小雨 王爸爸", server.find("old_users", 1).getString("user_name") + " " + server.find("old_users", 1).getString("name"));
        assertEquals("王小雨 王爸爸", MyApplication.sp.getString("USER_NAME", "") + " " + MyApplication.sp.getString("NAME", ""));
    }

    @Test
    @Config(qualifiers = "h1200dp") // a tall screen: the end of each list shows
    public void myPostsRepliesAndCollectionPage() {
        UserInfoActivity info = profile();
        int[] entries = {R.id.my_post, R.id.my_reply, R.id.my_collect};
        Class<?>[] screens = {MyPostActivity.class, MyReplyActivity.class, MyCollectionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            info.findViewById(entries[i]).performClick();
            Activity list = next(info, screens[i].asSubclass(Activity.class));
            PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.list);
            ListView rows = pull.getRefreshableView();
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 + 5);
            pullUp(pull);
            waitFor(() -> rows.getAdapter().getCount() == 2 + 7);
        }
    }

    @Test
    public void theNotificationCentreShowsItsTabs() {
        logIn("王小雨");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationCenterActivity.class).putExtra("type", "1");
        NotificationCenterActivity a = Robolectric.buildActivity(NotificationCenterActivity.class, intent).setup().get();
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.indicator);
        assertEquals("[回复, 通知, 私信]", texts(tabs).toString());
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        waitFor(() -> texts(pager).toString().contains("回答了问题"));
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void logOutFromTheSettings() {
        UserInfoActivity info = profile();
        info.findViewById(R.id.my_set).performClick();
        SettingPageActivity settings = next(info, SettingPageActivity.class);
        settings.findViewById(R.id.logout).performClick();
        tapInDialog(R.id.sure);
        assertEquals(0, MyApplication.sp.getInt("COUNT", 0));
        assertTrue(info.isFinishing() && settings.isFinishing());
        next(settings, LoginActivity.class);
        ListView list = ((PullToRefreshListView) HomePageActivity.instance.findViewById(R.id.list)).getRefreshableView();
        assertEquals("点击登录", texts(list.getAdapter().getView(1, null, list)).get(0));
    }
}
