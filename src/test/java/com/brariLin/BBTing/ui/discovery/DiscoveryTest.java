/*
 * Walks the discovery tab as a user would: an article from the tab's list with favouriting, then
 * the expert and school lists with paging, their detail pages, and the post lists inside those
 * details. At each step started(...) takes the intent the app recorded and checks its screen type
 * and "id" extra, and open(...) builds that screen, so the asserted ids are the ones the app put
 * in. Detail pages keep their tabs as fragments found by class, and their data arrive later, so
 * each check first waits on a field the load fills. Two tests leave a screen while holding the
 * server object's lock and then call settle(), so the screen is already gone when the server
 * answers.
 */
package com.brariLin.BBTing.ui.discovery;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.components.StarSelector;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.ui.my.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The discovery tab's articles, experts and schools, from the tab's rows and buttons. */
public class DiscoveryTest extends AppTest {

    @Test
    public void readsArticleAndFavouritesIt() throws Exception {
        MainActivity main = discovery();
        // Row 0 of the tab's list leads to article 13.
        tapRow((ListView) main.findViewById(R.id.topic_list), 0);
        final ArticleDetailActivity article = open(started(ArticleDetailActivity.class, 13));
        waitFor(() -> article.articleContentList.getAdapter() != null);
        // title, then text / image / text / image / text
        assertEquals(asList("各地人工耳蜗补助政策汇总", "各地人工耳蜗补助政策汇总，是很多家长关心的问题。下面分几点来说明。"),
                texts(article).subList(3, 5));
        assertNotNull(article.articleContentList.getChildAt(2).findViewById(R.id.image));

        tap(article.collectBtn);
        // -1 means the login intent carries no "id" extra.
        started(LoginActivity.class, -1);
        login("13800000001");
        tap(article.collectBtn);
        waitFor(() -> article.collectBtn.isSelected());
        // Checked on the server's favorites table: rows for user 27 and article 13 go from 1 to 0
        // as the button is toggled.
        assertEquals(1, favourites(27, 13));
        tap(article.collectBtn);
        waitFor(() -> !article.collectBtn.isSelected());
        assertEquals(0, favourites(27, 13));
    }

    @Test
    public void pagesThroughExpertsAndOpensOne() {
        MainActivity main = discovery();
        tap(main.findViewById(R.id.expert_btn));
        final ExpertListActivity list = open(started(ExpertListActivity.class, -1));
        // The first page has ten experts; a pull-up appends three more, for 13 in all.
        waitFor(() -> list.adapter.getCount() == 10);
        list.onPullUpToRefresh(list.lvContent);
        waitFor(() -> list.adapter.getCount() == 13);
        tapRow(list.lvContent.getRefreshableView(), 0);
        final ExpertDetailsActivity expert = open(started(ExpertDetailsActivity.class, 1));
        waitFor(() -> expert.data != null);
        assertTrue(texts(expert).containsAll(asList("王立平", "认证专家", "男", "北京儿童听力中心", "主任医师", "22年", "博士")));

        tap(expert.postBtn);
        // Selecting the posts tab also deselects the intro tab.
        assertTrue(expert.postBtn.isSelected() && !expert.introBtn.isSelected());
        final ExpertPostFragment posts = fragment(expert, ExpertPostFragment.class);
        waitFor(() -> posts.adapter.getCount() == 2);
        // A post of issue type 2 opens an article and type 1 a topic; each started screen carries
        // that post's own id.
        openPost(posts, 2);
        started(ArticleDetailActivity.class, 1);
        openPost(posts, 1);
        started(TopicDetailActivity.class, 31);

        // the fans tab shows a grid that nothing fills (no request, no endpoint)
        tap(expert.fansBtn);
        assertTrue(expert.fansBtn.isSelected());
        // A count of zero asserts that the fans grid's adapter is empty.
        assertEquals(0, fragment(expert, ExpertFansFragment.class).lvContent.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void pagesThroughSchoolsAndOpensOne() {
        MainActivity main = discovery();
        tap(main.findViewById(R.id.school_btn));
        final SchoolListActivity list = open(started(SchoolListActivity.class, -1));
        waitFor(() -> list.adapter.getCount() == 10);
        list.onPullUpToRefresh(list.lvContent);
        waitFor(() -> list.adapter.getCount() == 13);
        // Data row 2 of the school list is the school with id 3.
        tapRow(list.lvContent.getRefreshableView(), 2);
        final SchoolDetailsActivity school = open(started(SchoolDetailsActivity.class, 3));
        waitFor(() -> school.data != null);
        assertTrue(texts(school).containsAll(asList("小海螺康复中心", "广州", "010-61234574", "民政部门登记的非营利康复机构")));
        SchoolIntroFragment intro = fragment(school, SchoolIntroFragment.class);
        // Each rating is the number of visible stars in its StarSelector: 3, 5 and 4.
        assertEquals(asList(3, 5, 4), asList(stars(intro.praiseView), stars(intro.popularView), stars(intro.activityView)));

        tap(school.postBtn);
        final ExpertPostFragment posts = fragment(school, ExpertPostFragment.class);
        waitFor(() -> posts.adapter.getCount() == 1);
        tapRow(posts.lvContent.getRefreshableView(), 0);
        started(ArticleDetailActivity.class, 3);

        tap(school.fansBtn);
        assertTrue(school.fansBtn.isSelected() && !school.postBtn.isSelected());
    }

    /** A detail the server does not have: its message is shown and no pages are built. */
    @Test
    public void missingDetailShowsServerMessage() {
        // The two-argument open is used because this intent has no component to read the class
        // from.
        final ExpertDetailsActivity expert = open(new Intent().putExtra("id", 99), ExpertDetailsActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("不存在: experts 99", ShadowToast.getTextOfLatestToast());
        // No pager adapter means the detail built none of its tab pages.
        assertNull(expert.viewPager.getAdapter());

        ShadowToast.reset();
        final ArticleDetailActivity article = open(new Intent().putExtra("id", 99), ArticleDetailActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("不存在: articles 99", ShadowToast.getTextOfLatestToast());
        assertNull(article.articleContentList.getAdapter());
    }

    /** Leaving before the discovery page has come: its late answer finds no views. */
    @Test
    public void leavingBeforeThePageComes() throws Exception {
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> texts(main.get()).contains("各地人工耳蜗补助政策汇总"));
        // The tab switch sends its request, and the screen is destroyed, all while the lock is
        // held; settle() comes only after the lock is released.
        synchronized (server) { // the server answers only after the screen is gone
            main.get().changeFragment(2);
            ShadowLooper.idleMainLooper();
            main.pause().stop().destroy();
        }
        settle();
    }

    /** Leaving an expert while the post list refreshes: the late answer finds no list. */
    @Test
    public void leavingWhileThePostsRefresh() throws Exception {
        final ActivityController<ExpertDetailsActivity> expert =
                Robolectric.buildActivity(ExpertDetailsActivity.class, new Intent().putExtra("id", 1)).setup();
        waitFor(() -> expert.get().data != null);
        final ExpertPostFragment posts = fragment(expert.get(), ExpertPostFragment.class);
        waitFor(() -> posts.adapter.getCount() == 2);
        synchronized (server) {
            posts.onPullDownToRefresh(posts.lvContent);
            expert.pause().stop().destroy();
        }
        settle();
    }

    // ---- helpers

    /** The launcher on the discovery tab, its page loaded. */
    private static MainActivity discovery() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeFragment(2);
        waitFor(() -> ((ListView) main.findViewById(R.id.topic_list)).getAdapter() != null);
        return main;
    }

    /** A tap as the user makes it (the click listeners ignore a second tap in the same loop turn). */
    private static void tap(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    /** Taps data row index of a list (after its header rows). */
    private static void tapRow(ListView list, int index) {
        // Header rows shift positions: with one header, data index 0 is list position 1.
        int position = list.getHeaderViewsCount() + index;
        // Calls ListView.performItemClick with a null view, so the item listener must work without
        // the row view.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    /** Taps the first post of the given issue type (1 topic, 2 article). */
    private static void openPost(ExpertPostFragment posts, int issueType) {
        // The loop has no end condition of its own, so callers must pass an issue type the list
        // holds.
        for (int i = 0; ; i++) {
            if (posts.adapter.getItem(i).getIssue_type() == issueType) {
                tapRow(posts.lvContent.getRefreshableView(), i);
                return;
            }
        }
    }

    /** The next started screen, checked to be of this type with this "id" extra (-1: none). */
    private static Intent started(Class<? extends Activity> type, int id) {
        // Each call takes the next recorded start intent in order.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // -1 is the default when the extra is absent, so passing -1 checks that no "id" was put in
        // (or that it was -1).
        assertEquals(id, next.getIntExtra("id", -1));
        return next;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // Reads the class from the intent's component name; a name that is not a class becomes
            // an AssertionError, so the test fails instead of erroring.
            return open(intent, (Class<T>) Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T fragment(Activity activity, Class<T> type) {
        // Searches the framework android.app fragment manager, not the support one; the first
        // fragment of the class is returned, and if none exists the test fails.
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int stars(StarSelector stars) {
        int shown = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            // Only visible children count as shown stars.
            shown += stars.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    private static int favourites(int userId, int articleId) {
        int n = 0;
        // Reads the favorites rows straight from the test server for this user and counts those
        // for the article.
        for (com.alibaba.fastjson.JSONObject f : server.where("favorites", "user_id", userId)) {
            n += f.getIntValue("article_id") == articleId ? 1 : 0;
        }
        return n;
    }
}
