/*
 * Walks the hearing test end to end for a logged-in user. The start screen launches the question
 * screen, and one answer is tapped per question while the title advances through the numbered
 * questions. The start screen then opens the result and report screens, and the report opens the
 * chart screen; each is built from the Intent its parent started. The second test taps an answer
 * before any question has loaded and expects the first question to appear anyway.
 */
package com.brariLin.evaluation;

import static com.brariLin.loginAndRegister.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The hearing test: start it, answer its batches of questions, see the result and the report. */
public class EvaluationTest extends AppTest {

    @Test
    public void answerBatchesAndSeeReport() throws Exception {
        logIn("王小雨");
        StartEvaluationActivity start = Robolectric.buildActivity(StartEvaluationActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        EvaluationTestActivity test = Robolectric.buildActivity(EvaluationTestActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        TextView title = test.findViewById(R.id.question_title);
        waitFor(() -> title.getText().toString().equals("题目1:宝宝对突然的大声响有反应吗？"));
        // Seven taps: B for the second question and A for the rest; the score and answer count
        // asserted later depend on exactly this sequence.
        int[] choices = {R.id.select_a, R.id.select_b, R.id.select_a, R.id.select_a, R.id.select_a, R.id.select_a, R.id.select_a};
        for (int i = 0; i < choices.length; i++) {
            test.findViewById(choices[i]).performClick();
            // The lambda can capture only an effectively final local, so the changing i is copied;
            // titles are 1-based, so after tap i the next title is numbered i + 2.
            int next = i + 2;
            // The second condition ends the wait once every old_tests row on the server is marked
            // done, which covers the last tap, after which no new title appears.
            waitFor(() -> title.getText().toString().startsWith("题目" + next + ":")
                    || server.rows("old_tests").stream().allMatch(t -> t.getBooleanValue("done")));
        }
        assertTrue(title.getText().toString().startsWith("题目7:")); // after the 3rd batch no more questions come
        start.findViewById(R.id.last_test).performClick();
        EvaluationResultActivity result = Robolectric.buildActivity(EvaluationResultActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(result).contains("得分 91"));
        assertTrue(texts(result).contains("共答题 7 道"));

        start.findViewById(R.id.growth_lesson).performClick();
        EvaluationReportActivity report = Robolectric.buildActivity(EvaluationReportActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(report).containsAll(Arrays.asList("60%\n的宝宝", "80%\n的宝宝", "40%\n的宝宝")));
        report.findViewById(R.id.sj_button).performClick();
        Intent chart = shadowOf(report).getNextStartedActivity();
        assertEquals(InvertedLineChartActivity.class.getName(), chart.getComponent().getClassName());
        InvertedLineChartActivity chartScreen = Robolectric.buildActivity(InvertedLineChartActivity.class, chart).setup().get();
        // scores is private, so it is read by reflection; setAccessible(true) must come before
        // get, and the value is compared with an Integer list by equals.
        Field scores = InvertedLineChartActivity.class.getDeclaredField("scores");
        scores.setAccessible(true);
        waitFor(() -> Arrays.asList(56, 77, 91).equals(scores.get(chartScreen))); // the tests taken, oldest first
    }

    @Test
    public void aTapBeforeTheQuestionsComeIsIgnored() {
        logIn("王小雨");
        // Only create() runs here, so the tap below happens before the screen is started and
        // before any questions have arrived.
        EvaluationTestActivity test = Robolectric.buildActivity(EvaluationTestActivity.class).create().get();
        test.findViewById(R.id.select_a).performClick(); // the buttons show before the first batch comes
        TextView title = test.findViewById(R.id.question_title);
        waitFor(() -> title.getText().toString().equals("题目1:宝宝对突然的大声响有反应吗？"));
    }
}
