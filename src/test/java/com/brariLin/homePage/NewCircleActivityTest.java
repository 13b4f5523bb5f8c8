/*
 * Checks the circle screen for a user logged in through oldLogin. It covers the followed topics
 * and the first page of their questions, then a pull for the second page. It also runs the praise,
 * favorite and report actions on one question, each confirmed by a toast and by the rows stored on
 * the server.
 */
package com.brariLin.homePage;

import static com.brariLin.NewCircle.CirclesAndQuestionsTest.oldLogin;
import static com.brariLin.NewCircle.CirclesAndQuestionsTest.pull;
import static com.brariLin.NewCircle.CirclesAndQuestionsTest.row;
import static com.brariLin.NewCircle.CirclesAndQuestionsTest.rowCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class NewCircleActivityTest extends AppTest {

    @Test
    public void followedTopicsAndTheirQuestions() {
        oldLogin("王小雨");
        NewCircleActivity a = Robolectric.buildActivity(NewCircleActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.circle_list);
        ListView rows = list.getRefreshableView();
        // user 1 follows topics 4, 5 and 7 (15 questions, newest first, a page is 5)
        waitFor(() -> rowCount(rows) == 2 + 5);
        assertTrue(texts(a).containsAll(Arrays.asList("助听器交流", "人工耳蜗", "语言训练", "添加圈子", "语训中的游戏推荐")));
        pull(list);
        // The two fixed rows stay ahead of ten question rows after the pull.
        waitFor(() -> rowCount(rows) == 2 + 10);
        // Row 11 is the tenth question, newest first, so it is the last one of page 2.
        assertEquals("助听器进水了怎么处理？", ((TextView) row(rows, 11).findViewById(R.id.user_name)).getText().toString());

        // Row 2 is the first question, the newest, which the server-side checks below identify as
        // qid 28.
        View question = row(rows, 2);
        question.findViewById(R.id.praise).performClick();
        waitFor(() -> "1".equals(((TextView) question.findViewById(R.id.praise_count)).getText().toString()));
        assertEquals(1, server.where("old_thanks", "qid", 28).size());
        // A second praise is refused with a toast, and the thanks table still holds one row.
        question.findViewById(R.id.praise).performClick();
        waitFor(() -> "您已经点赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.where("old_thanks", "qid", 28).size());
        question.findViewById(R.id.more_btn).performClick();
        // In the more dialog, take_pic is the favorite option and select_pic opens the report,
        // which sure then confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.take_pic).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.where("old_favorites", "item_id", 28).size());
        question.findViewById(R.id.more_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The report stores the question id as its target.
        assertEquals(28, server.rows("old_reports").get(0).getIntValue("target_id"));
    }
}
