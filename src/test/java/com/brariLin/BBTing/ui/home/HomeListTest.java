/*
 * Follows the home tab's links: an article row to its detail, a topic row to its topic, and the
 * more-topics button to the topic list. Each detail screen is built from the intent the home
 * screen recorded.
 */
package com.brariLin.BBTing.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.components.PullToRefreshZoomListViewEx;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.ui.discovery.ArticleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeListTest extends AppTest {

    @Test
    public void opensArticleTopicAndMoreTopics() {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The article list sits inside the home list and exists only once the home data is bound.
        waitFor(() -> a.findViewById(R.id.article_list) != null);
        shadowOf((ListView) a.findViewById(R.id.article_list)).performItemClick(0);
        final ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(article).contains("各地人工耳蜗补助政策汇总"));

        // the topics row is below the screen: scroll to it
        ListView home = ((PullToRefreshZoomListViewEx) a.findViewById(R.id.home_refresh_list_view))
                .getPullRootView().getRefreshableView();
        // Selecting the row just after the headers brings the topics row into the laid-out window;
        // before that, topic_list may not exist as a view.
        home.setSelection(home.getHeaderViewsCount() + 1);
        waitFor(() -> a.findViewById(R.id.topic_list) != null);
        shadowOf((ListView) a.findViewById(R.id.topic_list)).performItemClick(0);
        final TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(topic).contains("专家讲座：学龄前听障儿童的入园准备"));

        a.findViewById(R.id.more_topic).performClick();
        // The more button swaps the main screen's content: the hot-topics heading appears and the
        // recommended-articles heading is gone.
        waitFor(() -> texts(a).contains("热帖"));
        assertFalse(texts(a).contains("推荐文章"));
    }
}
