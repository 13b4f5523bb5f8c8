/*
 * Fills in, views and edits the inquiry card, a two-page form whose current page is held in
 * currentItem: page 0 has the case answers and page 1 the rebuild answers. Each next button checks
 * its page's answers and either shows the incomplete-info toast or moves on; the second one
 * submits the card and closes the form. Opening the form when a card is already filled makes it
 * finish and start the detail screen, whose edit button reopens the form with the answers filled
 * in. Every test logs in first, and the server's inquiry_cards table shows what was stored.
 */
package com.brariLin.BBTing.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class InquiryCardTest extends AppTest {

    /**
     * Sets the text directly, skipping any picker the field might open on a tap.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The form's fields exist only after it has built its pages, so the wait returns a form that
     * is ready to fill.
     */
    private static FillCardActivity openForm() {
        final FillCardActivity a = Robolectric.buildActivity(FillCardActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.reason_btn) != null);
        return a;
    }

    private static void fillCase(Activity a) {
        type(a, R.id.reason_btn, "新生儿筛查未通过");
        type(a, R.id.diagnosis_btn, "双耳中度听力损失");
        type(a, R.id.hospital_btn, "上海儿童医院");
        // Dates are typed as year-month without zero padding, the same form the detail screen
        // shows.
        type(a, R.id.diagnosis_date_btn, "2014-5");
    }

    /** Opening the card again: the form sees a filled card and hands over to its detail screen. */
    private static InquiryCardDetailActivity openDetail() {
        final FillCardActivity a = Robolectric.buildActivity(FillCardActivity.class).setup().get();
        waitFor(() -> a.isFinishing());
        return Robolectric.buildActivity(InquiryCardDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    @Test
    public void fillViewAndEdit() throws Exception {
        login("13800000002");
        final FillCardActivity a = openForm();
        fillCase(a);
        a.findViewById(R.id.case_next_step_btn).performClick();
        type(a, R.id.deafaid_btn, "双耳助听器");
        type(a, R.id.wear_time_btn, "2014-7");
        type(a, R.id.cochlear_implant_btn, "无");
        type(a, R.id.cochlear_implant_time_btn, "无");
        type(a, R.id.start_time_btn, "无");
        type(a, R.id.implant_hospital_btn, "无");
        // The dialog's choice with id boy_btn is read back as "是" at q_2_6 on the detail screen.
        a.findViewById(R.id.is_wear_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.boy_btn).performClick();
        a.findViewById(R.id.rebuild_next_step_btn).performClick();
        waitFor(() -> a.isFinishing());
        // The toast together with the finish shows that the submit succeeded.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        InquiryCardDetailActivity d = openDetail();
        assertEquals("上海儿童医院", text(d, R.id.q_1_3_btn));
        assertEquals("是", text(d, R.id.q_2_6_btn));
        d.findViewById(R.id.edit_btn).performClick();
        final FillCardActivity edit = Robolectric.buildActivity(FillCardActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("新生儿筛查未通过", text(edit, R.id.reason_btn));
        assertEquals("双耳助听器", text(edit, R.id.deafaid_btn));
        type(edit, R.id.hospital_btn, "北京儿童医院");
        edit.findViewById(R.id.case_next_step_btn).performClick();
        // The edit form keeps the earlier answers, so both next buttons pass without retyping; the
        // detail then shows the new hospital and the unchanged wear date.
        edit.findViewById(R.id.rebuild_next_step_btn).performClick();
        waitFor(() -> edit.isFinishing());
        d = openDetail();
        assertEquals("北京儿童医院", text(d, R.id.q_1_3_btn));
        assertEquals("2014-7", text(d, R.id.q_2_2_btn));
    }

    @Test
    public void theFormIsBuiltAgainWhenRecreated() throws Exception {
        login("13800000002");
        final ActivityController<FillCardActivity> c = Robolectric.buildActivity(FillCardActivity.class).setup();
        waitFor(() -> c.get().findViewById(R.id.reason_btn) != null);
        // recreate gives a new instance, so the wait and the fill must use c.get() again rather
        // than the first activity.
        c.recreate(); // e.g. a rotation
        waitFor(() -> c.get().findViewById(R.id.reason_btn) != null);
        fillCase(c.get());
        c.get().findViewById(R.id.case_next_step_btn).performClick();
        // Page 1 shows that the rebuilt form's next button still checks the answers and moves on.
        assertEquals(1, c.get().currentItem);
    }

    @Test
    public void eachAnswerIsRequiredAndBackReturnsToPageOne() throws Exception {
        login("13800000002");
        final FillCardActivity a = openForm();
        fillCase(a);
        // An answer of only spaces counts as missing.
        type(a, R.id.hospital_btn, "  ");
        a.findViewById(R.id.case_next_step_btn).performClick();
        // Idling lets the toast posted by the click appear before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.currentItem);

        fillCase(a);
        a.findViewById(R.id.case_next_step_btn).performClick();
        assertEquals(1, a.currentItem);
        ShadowToast.reset();
        a.findViewById(R.id.rebuild_next_step_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        // The refused submit stored no card on the server for user 28.
        assertTrue(server.where("inquiry_cards", "user_id", 28).isEmpty());

        // Back on page 1 returns to page 0 without finishing; back on page 0 finishes the form.
        a.onBackPressed();
        assertEquals(0, a.currentItem);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
