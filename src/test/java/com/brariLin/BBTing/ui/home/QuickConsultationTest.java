/*
 * Tests the quick-consultation entry on the home tab against the fake server that AppTest
 * provides. The helper fromHome taps the home button and returns the intent it launches. Two tests
 * log in as a seeded parent first and build QuickConsultationActivity directly. One posts an
 * anonymous question and then looks for it in both consultation lists, and the other checks that a
 * blank question is refused. The remaining test skips login and expects the button to lead to the
 * login screen.
 */
package com.brariLin.BBTing.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.ui.my.MyConsultationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class QuickConsultationTest extends AppTest {

    private static final String QUESTION = "宝宝听力复查需要多久一次？";

    /**
     * Builds the main screen, waits for the home tab to inflate the button, taps it, and consumes
     * the intent it started, which depends on whether someone is logged in.
     */
    private static Intent fromHome() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.quick_consultation_btn) != null);
        main.findViewById(R.id.quick_consultation_btn).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void anonymousQuestionShowsInMyAndPublicLists() throws Exception {
        login("13800000002");
        // Building the screen from the home button's intent exercises the same extras the real
        // entry path passes.
        final QuickConsultationActivity a = Robolectric.buildActivity(QuickConsultationActivity.class, fromHome()).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText(QUESTION);
        // The switch is the anonymity toggle; the later assertion that the author reads "匿名用户"
        // depends on this tap.
        a.findViewById(R.id.switch_btn).performClick();
        a.findViewById(R.id.commit_btn).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals("提问成功！", ShadowToast.getTextOfLatestToast());

        // Counts down through type 1 and then type 0, so both consultation lists are checked for
        // the same question.
        for (int type = 1; type >= 0; type--) {
            final MyConsultationActivity list = Robolectric.buildActivity(MyConsultationActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            waitFor(() -> texts(list).contains(QUESTION));
            // The author label is the text that comes right after the question text. For example,
            // if the question is at index 4, index 5 must be the anonymous label.
            int at = texts(list).indexOf(QUESTION);
            assertEquals("匿名用户", texts(list).get(at + 1));
        }
    }

    @Test
    public void homeButtonOpensLoginWhenLoggedOut() {
        // No login has happened here, so the button starts the login screen instead of the
        // consultation screen.
        assertEquals(LoginActivity.class.getName(), fromHome().getComponent().getClassName());
    }

    @Test
    public void blankQuestionIsNotSent() throws Exception {
        login("13800000002");
        final QuickConsultationActivity a = Robolectric.buildActivity(QuickConsultationActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("   ");
        a.findViewById(R.id.commit_btn).performClick();
        // Nothing asynchronous is expected, so a single pass of the main loop is enough for the
        // validation toast to appear.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入您的提问内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The consultations table still holds 13 rows, so the whitespace-only text never reached
        // the server.
        assertEquals(13, server.rows("consultations").size());
    }
}
