/*
 * Tests the older circle and question screens, which read the "userInfo" preferences that the
 * older login writes. That is why each test calls oldLogin instead of AppTest's login. The @Before
 * hook clears the static instances these screens keep. The helpers rowCount, row and pull work on
 * pull-to-refresh lists: rowCount leaves out header and footer views, row builds a view through
 * the adapter, and pull calls the refresh listener directly. The tests browse circles, follow and
 * unfollow a topic, post a question with pictures, and open and praise on both question-detail
 * screens.
 */
package com.brariLin.NewCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.application.MyApplication;
import com.brariLin.homePage.NewCircleActivity;
import com.brariLin.loginAndRegister.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class CirclesAndQuestionsTest extends AppTest {

    /** The screens of earlier tests are gone (the test run keeps the statics that point at them). */
    @Before
    public void noOpenScreens() {
        NewCircleActivity.instance = null;
        CircleActivity.instance = null;
    }

    /** Logs in through the older login screen, which writes the "userInfo" preferences the older screens read. */
    public static void oldLogin(String name) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // The older login stores a COUNT greater than zero once it succeeds, so waiting on it
        // means the preferences are written.
        waitFor(() -> MyApplication.sp.getInt("COUNT", 0) > 0);
    }

    public static int rowCount(ListView rows) {
        // Returns -1 before an adapter is set, so a wait for a count of 0 or more cannot pass too
        // early. For example, 10 adapter items with 1 header and 1 footer give 8 rows.
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** A pull on the list: its refresh listener runs. */
    public static void pull(PullToRefreshListView list) {
        // The listener is read from the private field and called directly, which runs the same
        // refresh a finger pull would.
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener<ListView>>getField(list, "mOnRefreshListener").onRefresh(list);
    }

    public static View row(ListView rows, int i) {
        // Row indices skip the header views, so row 0 is the first adapter item after them.
        return rows.getAdapter().getView(rows.getHeaderViewsCount() + i, null, rows);
    }

    @Test
    public void browseTopicsAndOpenOne() {
        oldLogin("周梓萱");
        CircleListActivity l = Robolectric.buildActivity(CircleListActivity.class).setup().get();
        ListView hot = ((PullToRefreshListView) l.findViewById(R.id.circle_list)).getRefreshableView();
        // The hot list holds three circles once loaded.
        waitFor(() -> rowCount(hot) == 3);
        assertTrue(texts(l).containsAll(Arrays.asList("热门", "项目", "地区", "助听器交流", "人工耳蜗", "新生儿听力筛查")));
        // The location tab must swap the lists: the third becomes visible and the hot list is set
        // to GONE.
        l.findViewById(R.id.location).performClick();
        ListView byPlace = ((PullToRefreshListView) l.findViewById(R.id.circle_list3)).getRefreshableView();
        waitFor(() -> rowCount(byPlace) == 3);
        assertEquals(View.VISIBLE, l.findViewById(R.id.circle_list3).getVisibility());
        assertTrue(byPlace.isShown());
        assertEquals(View.GONE, l.findViewById(R.id.circle_list).getVisibility());
        assertEquals("广东家长圈", texts(row(byPlace, 2)).get(0));
        l.findViewById(R.id.hot_topic).performClick();
        // Tapping the first hot circle starts the topic screen for topic 4.
        hot.getAdapter().getView(hot.getHeaderViewsCount(), null, hot).performClick();
        CircleActivity c = Robolectric.buildActivity(CircleActivity.class, shadowOf(l).getNextStartedActivity()).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) c.findViewById(R.id.circle_list);
        ListView rows = list.getRefreshableView();
        // topic 4: 6 questions, 8 members, a page is 5
        waitFor(() -> rowCount(rows) == 2 + 5);
        assertTrue(texts(c).containsAll(Arrays.asList("助听器交流", "+  关注", "助听器品牌怎么选？")));
        pull(list);
        // A pull loads the sixth and last question. Row 7 is that question (2 leading rows + index
        // 5), and its third text is the title.
        waitFor(() -> rowCount(rows) == 2 + 6);
        assertEquals("宝宝两岁，助听器戴了半年效果不明显怎么办？", texts(row(rows, 7)).get(2));

        // Row 0 is the topic header with the follow button, and row 1 holds the tabs, including
        // the members tab.
        row(rows, 0).findViewById(R.id.join).performClick();
        waitFor(() -> "关注话题成功".equals(ShadowToast.getTextOfLatestToast()));
        row(rows, 1).findViewById(R.id.user).performClick();
        // the members, newest first: the one who just followed
        waitFor(() -> rowCount(rows) == 2 + 5 && texts(rows).contains("周梓萱"));
        View head = row(rows, 0);
        assertEquals("已关注", ((TextView) head.findViewById(R.id.join)).getText().toString());
        pull(list);
        // Pulling the members list loads the rest: the 8 earlier members plus the new follower
        // make 9.
        waitFor(() -> rowCount(rows) == 2 + 9);
        // unfollow and follow again from the members' header
        head.findViewById(R.id.join).performClick();
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unfollowing must delete the follow row for uid 9, and following again must add back
        // exactly one.
        assertTrue(server.where("old_topic_follows", "uid", 9).isEmpty());
        head.findViewById(R.id.join).performClick();
        waitFor(() -> "关注话题成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.where("old_topic_follows", "uid", 9).size());
    }

    /** A topic screen: its list with the header and the tabs bound. */
    private static ListView topic(String tid) {
        CircleActivity c = Robolectric.buildActivity(CircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class).putExtra("tid", tid)).setup().get();
        ListView rows = ((PullToRefreshListView) c.findViewById(R.id.circle_list)).getRefreshableView();
        // More than two rows means at least one item has arrived after the header and the tabs.
        waitFor(() -> rowCount(rows) > 2);
        return rows;
    }

    @Test
    public void followTapActsOnItsOwnTopicAfterAnotherOpened() {
        oldLogin("王小雨"); // follows topic 4, not topic 6
        View head = row(topic("4"), 0);
        assertEquals("已关注", ((TextView) head.findViewById(R.id.join)).getText().toString());
        // Opening topic 6 binds another header. The tap that follows on topic 4's header checks
        // that it still acts on topic 4.
        row(topic("6"), 0);
        // Clears the earlier toasts, so the wait below sees only the toast from this tap.
        ShadowToast.reset();
        head.findViewById(R.id.join).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("+  关注", ((TextView) head.findViewById(R.id.join)).getText().toString());
        // The removed follow must be topic 4's; a tap acting on topic 6 would leave it in place.
        assertTrue(server.where("old_topic_follows", "uid", 1).stream().noneMatch(f -> f.getIntValue("tid") == 4));
    }

    @Test
    public void postQuestionWithPictures() throws Exception {
        oldLogin("周梓萱");
        CircleActivity c = Robolectric.buildActivity(CircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class).putExtra("tid", "5")).setup().get();
        ListView rows = ((PullToRefreshListView) c.findViewById(R.id.circle_list)).getRefreshableView();
        waitFor(() -> rowCount(rows) == 2 + 5);
        c.findViewById(R.id.post).performClick();
        CreateCircleActivity post = Robolectric.buildActivity(CreateCircleActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        ((EditText) post.findViewById(R.id.question_title)).setText("宝宝戴耳蜗可以游泳吗？");
        ((EditText) post.findViewById(R.id.question_content)).setText("夏天到了，想带宝宝去游泳。");
        File png = File.createTempFile("picked", ".png");
        // Writes a real 8×8 PNG, so the picture picker can decode what it is handed.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        // Each pass taps the picture button and answers its picker intent with the same file,
        // which attaches two pictures.
        for (int i = 0; i < 2; i++) {
            post.findViewById(R.id.select_pic).performClick();
            shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(png)));
        }
        post.findViewById(R.id.send).performClick();
        waitFor(() -> post.isFinishing() && texts(rows).contains("宝宝戴耳蜗可以游泳吗？"));
        // the topic shows it first, with its two pictures
        View first = row(rows, 2);
        assertEquals("宝宝戴耳蜗可以游泳吗？", ((TextView) first.findViewById(R.id.user_name)).getText().toString());
        assertEquals(2, ((GridView) first.findViewById(R.id.grid_view)).getAdapter().getCount());
        // The new question is row 31 on the server, with two attachment ids for the two pictures.
        assertEquals(2, server.find("old_questions", 31).getJSONArray("attach_ids").size());
    }

    @Test
    public void openQuestionOnBothScreens() {
        oldLogin("周梓萱");
        // Both screens are built through openQuestion, which accepts NewCircleDetailActivity and
        // its subclasses. The last argument is the praise count the answer should show afterwards.
        openQuestion(NewCircleDetailActivity.class, 1, "医生建议：建议先去医院复查一下听力，再调整助听器参数。", "2");
        openQuestion(CircleDetailsActivity.class, 2, "医生建议：我们家也经历过，别着急，三个月后明显好转。", "1");
    }

    /** Shows question qid (its first answer has the given text), follows it and praises that answer. */
    private void openQuestion(Class<? extends NewCircleDetailActivity> screen, int qid, String answerText, String praised) {
        NewCircleDetailActivity d = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("qid", qid + "")).setup().get();
        ListView rows = ((PullToRefreshListView) d.findViewById(R.id.list)).getRefreshableView();
        // The list holds one header row plus one row for each answer the server has stored for
        // this question.
        waitFor(() -> rowCount(rows) == 1 + server.where("old_answers", "qid", qid).size());
        View head = row(rows, 0);
        assertTrue(texts(head).contains(server.find("old_questions", qid).getString("title")));
        View answer = row(rows, 1);
        assertTrue(texts(answer).contains(answerText));

        head.findViewById(R.id.focus).performClick();
        // Once the follow succeeds the focus button's text changes to "取消关注", and the server holds
        // one follow row for the question.
        waitFor(() -> "取消关注".equals(((TextView) head.findViewById(R.id.focus)).getText().toString()));
        assertEquals(1, server.where("old_question_follows", "qid", qid).size());
        answer.findViewById(R.id.praise).performClick();
        // The praise count is compared as text with the expected value, and the success toast is
        // checked after it updates.
        waitFor(() -> praised.equals(((TextView) answer.findViewById(R.id.agree_count)).getText().toString()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }
}
