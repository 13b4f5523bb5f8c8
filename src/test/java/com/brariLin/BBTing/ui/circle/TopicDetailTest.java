/*
 * Exercises the topic detail and reply-thread screens: reading replies page by page, favouriting,
 * replying to the topic or to one reply, opening pictures, and loading again after a failed load.
 * Replies are written in the CreateTopicActivity that the screen starts for a result; post(...)
 * runs that screen and hands its result back, as the system would on a device. While logged out,
 * each tap that needs a user opens the login screen; after login(...) the same tap carries out the
 * action. The tall screen set by @Config lets every row of a page be laid out as a child view,
 * which the search for a row by its floor relies on.
 */
package com.brariLin.BBTing.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.Image;
import com.brariLin.BBTing.ui.PicturesBrowseActivity;
import com.brariLin.BBTing.ui.my.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A tall screen, so that every row of a page is laid out. */
@Config(qualifiers = "w400dp-h6000dp")
public class TopicDetailTest extends AppTest {

    /**
     * The topic id goes in the "id" extra; the method returns once the reply adapter exists, that
     * is, after the first page has arrived.
     */
    static TopicDetailActivity open(int id) {
        final TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", id)).setup().get();
        waitFor(() -> a.adapter != null);
        return a;
    }

    /** Posts text in the CreateTopicActivity the screen started and hands its result back. */
    static void post(Activity from, String text) {
        // Takes the most recent start-for-result, so the caller must have tapped a reply button
        // just before; otherwise there is no intent to build the composer from.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        final CreateTopicActivity c = Robolectric.buildActivity(CreateTopicActivity.class, started.intent).setup().get();
        c.etContent.setText(text);
        c.postBtn.performClick();
        waitFor(c::isFinishing);
        // receiveResult passes the composer's result code and intent back to the screen, which is
        // how a new reply reaches the list.
        shadowOf(from).receiveResult(started.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    /** The tap opened the login screen (and the user may tap again, after the main loop's turn). */
    static void assertOpensLogin(Activity a) {
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Clearing leaves no stale intent for the next check, and idling lets the screen's
        // repeat-tap guard reset before the next tap.
        shadowOf(a).clearNextStartedActivities();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void readsTopicPageByPage() {
        final TopicDetailActivity a = open(1);
        // Page one has 11 rows, floors 1 to 11, and the page label "/2页" gives two pages in all.
        assertEquals(11, a.adapter.getCount());
        assertTrue(texts(a).containsAll(Arrays.asList("新生儿听力筛查没通过怎么办", "第1楼  2016-03-02 09:07",
                "第11楼  2016-03-03 13:07", "更多10条回复...", "/2页")));
        a.onPullUpToRefresh(a.lvContent);
        waitFor(() -> a.currentPageNum.getText().toString().equals("2"));
        // Page two replaces the rows instead of appending: 3 rows, up to floor 14.
        assertEquals(3, a.adapter.getCount());
        assertTrue(texts(a).contains("第14楼  2016-03-03 22:07"));
        // past the last page: a hint, and the page stays
        a.onPullUpToRefresh(a.lvContent);
        // A pull-up past the last page shows a toast and keeps page 2; pulling down then goes back
        // to page 1 with its 11 rows.
        waitFor(() -> "没有更多回复了".equals(ShadowToast.getTextOfLatestToast()));
        a.onPullDownToRefresh(a.lvContent);
        waitFor(() -> a.currentPageNum.getText().toString().equals("1") && a.adapter.getCount() == 11);
    }

    @Test
    public void favouritesAndTakesBack() throws Exception {
        TopicDetailActivity a = open(2);
        // Logged out, the favourite tap only opens login and leaves the button unselected.
        a.collectBtn.performClick();
        assertOpensLogin(a);

        login("13800000002");
        final TopicDetailActivity b = open(2);
        b.collectBtn.performClick();
        waitFor(b.collectBtn::isSelected);
        // A freshly opened screen for the same topic shows it as favourited, so the state is read
        // back from the server, not just kept on the button.
        assertTrue(open(2).collectBtn.isSelected());
        b.collectBtn.performClick();
        waitFor(() -> !b.collectBtn.isSelected());
    }

    @Test
    public void repliesToTopicAndToReply() throws Exception {
        final TopicDetailActivity a = open(2);
        // Looks among the laid-out rows for the one showing floor 2; if none matches, row stays
        // null and the later taps on it throw.
        View row = null;
        ViewGroup list = a.lvContent.getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("第2楼  2016-03-03 11:14")) {
                row = list.getChildAt(i);
            }
        }
        // logged out: both open the login screen
        a.findViewById(R.id.create_reply).performClick();
        assertOpensLogin(a);
        // The per-row reply button follows the same login rule as the bottom reply bar.
        row.findViewById(R.id.reply_btn).performClick();
        assertOpensLogin(a);

        login("13800000003");
        a.findViewById(R.id.create_reply).performClick();
        post(a, "楼主加油");
        waitFor(() -> texts(a).contains("楼主加油"));
        row.findViewById(R.id.reply_btn).performClick();
        post(a, "说得对");
        // A reply to a reply is shown as the replying user's name, a colon, then the text.
        waitFor(() -> texts(a).contains("豆豆妈妈:说得对"));
    }

    @Test
    public void readsReplyThreadAndRepliesInIt() throws Exception {
        TopicDetailActivity topic = open(1);
        // The more_reply button starts the reply thread, which is built from the intent it
        // recorded.
        topic.findViewById(R.id.more_reply).performClick();
        final ReplyDetailActivity a = Robolectric.buildActivity(ReplyDetailActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup().get();
        waitFor(() -> a.adapter != null);
        // The thread's first page holds 10 replies; a pull-up appends to 12, and the posted reply
        // is added to make 13.
        assertEquals(10, a.adapter.getCount());
        assertTrue(texts(a).containsAll(Arrays.asList("建议尽快去有资质的医院做诊断性检查。", "果果妈妈:同意楼上，早发现早干预最重要。")));
        a.onPullUpToRefresh(a.lvContent);
        waitFor(() -> a.adapter.getCount() == 12);
        a.replyBtn.performClick();
        assertOpensLogin(a);
        login("13800000004");
        a.replyBtn.performClick();
        post(a, "学习了");
        waitFor(() -> a.adapter.getCount() == 13 && texts(a).contains("果果妈妈:学习了"));
        a.onPullDownToRefresh(a.lvContent);
        // A pull-down loads the first page again and drops back to 10 rows.
        waitFor(() -> a.adapter.getCount() == 10);
    }

    @Test
    public void replyAfterAFailedLoadLoadsTheTopicAgain() throws Exception {
        login("13800000003");
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", 99)).setup().get();
        // Topic 99 fails to load; the wait ends once the loading dialog is dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.create_reply).performClick();
        // An OK result from the composer makes the screen ask for the topic again, so the loading
        // dialog shows once more.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // the topic is asked for again
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pullUpAfterAFailedReplyThreadAsksForItsFirstPage() {
        final ReplyDetailActivity a = Robolectric.buildActivity(ReplyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplyDetailActivity.class).putExtra("id", 999)).setup().get();
        waitFor(() -> "不存在: replies 999".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting means the second wait can only pass on a new toast, not the first one.
        ShadowToast.reset();
        // After a failed first load, a pull-up asks for the first page again and gets the same
        // server message.
        a.onPullUpToRefresh(a.lvContent);
        waitFor(() -> "不存在: replies 999".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void opensPicturesFullScreen() {
        TopicDetailActivity a = open(2);
        ViewGroup pictures = (ViewGroup) a.findViewById(R.id.topicDetail_hflv_replies);
        // Topic 2 has two pictures; tapping the second passes the whole image list, and the pager
        // opens on item 1 of 2.
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertTrue(((Image) ((List<?>) started.getSerializableExtra("image_list")).get(1)).getBig().endsWith("/media/topic/2-2.png"));
        PicturesBrowseActivity p = Robolectric.buildActivity(PicturesBrowseActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) p.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
    }
}
