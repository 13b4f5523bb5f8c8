/*
 * Tests the "my" tab of a logged-in seeded parent against the fake server. The helper myTab logs
 * in, shows tab 3 and waits for its settings entry. The helper open builds whatever screen the
 * given one just started. The helper clickRow taps a row of a pull-to-refresh list, offset by its
 * header views. The tests follow each entry on the tab: topics, favourites, event applications,
 * profile and baby editing, feedback, about and logout. Where the server's stored rows are
 * reachable, they are checked as well as the screens, and two tests tear screens down or recreate
 * them while loading.
 */
package com.brariLin.BBTing.ui.my;

import static com.brariLin.BBTing.ui.my.LoginTest.click;
import static com.brariLin.BBTing.ui.my.LoginTest.next;
import static com.brariLin.BBTing.ui.my.LoginTest.pick;
import static com.brariLin.BBTing.ui.my.LoginTest.type;
import static com.brariLin.BBTing.ui.my.LoginTest.waitForToast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.user.UserEntity;
import com.brariLin.BBTing.push.FeedBackActivity;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.ui.discovery.ArticleDetailActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

public class MyTabTest extends AppTest {

    /** The main screen of a logged-in parent, on the "my" tab. */
    static ActivityController<MainActivity> myTab() throws Exception {
        login("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().changeFragment(3);
        // "设置" appears once the "my" fragment has been inflated and shown.
        waitFor(() -> texts(main.get()).contains("设置"));
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Activity from) {
        // Checks the launched class through LoginTest.next, then builds the screen from that same
        // intent.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** Taps a row of a pull-to-refresh list. */
    static void clickRow(View root, int listId, int row) {
        ListView list = ((PullToRefreshListView) root.findViewById(listId)).getRefreshableView();
        int position = row + list.getHeaderViewsCount();
        // Calls performItemClick with a null view and the adapter's id, so the list's item-click
        // listener runs without needing a laid-out row.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void myTabCountsAndListsTopicsFavouritesAndEventApplications() throws Exception {
        MainActivity main = myTab().get();
        // The parent's name together with the counts 3 and 2 means the tab's summary request has
        // been answered and bound.
        waitFor(() -> texts(main).containsAll(asList("乐乐妈妈", "3", "2")));

        click(main, R.id.circle_btn);
        MyTopicActivity topics = open(MyTopicActivity.class, main);
        waitFor(() -> texts(topics).contains("多频稳态检查的体验"));
        clickRow(topics.getWindow().getDecorView(), R.id.lv_content, 0);
        assertTrue(next(topics, TopicDetailActivity.class).getIntExtra("id", 0) > 0);

        click(main, R.id.collect_btn);
        MyFavoriteActivity favorites = open(MyFavoriteActivity.class, main);
        waitFor(() -> texts(favorites).containsAll(asList("宝宝三个月复筛的经历", "宝宝听力发育的五个里程碑")));
        click(favorites, R.id.article_btn);
        // Page 1 of the view pager is looked up by the "android:switcher:<pager id>:<index>" tag
        // that a FragmentPagerAdapter gives its fragments. After switching to the article tab,
        // that page holds the favourite articles.
        clickRow(favorites.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView(),
                R.id.list_view, 0);
        assertEquals(1, next(favorites, ArticleDetailActivity.class).getIntExtra("id", 0));

        click(main, R.id.my_event);
        MyEventActivity events = open(MyEventActivity.class, main);
        waitFor(() -> texts(events).contains("听障儿童家长经验交流会"));
        clickRow(events.getWindow().getDecorView(), R.id.lv_content, 0);
        MyEventDetailActivity detail = open(MyEventDetailActivity.class, events);
        // The application detail shows the child's name and the joined address from the stored
        // event application.
        waitFor(() -> texts(detail).containsAll(asList("王乐乐", "北京 北京 朝阳区幸福路1号")));
    }

    @Test
    public void leavingTheMyTabOrTheFavouritesBeforeTheirListsArriveIsFine() throws Exception {
        login("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the home tab's list means that request is finished, so the only requests
        // still open are the ones started in the block below.
        waitFor(() -> main.get().findViewById(R.id.article_list) != null); // the home tab has its answer
        synchronized (server) { // the answers wait until both screens are gone
            main.get().changeFragment(3);
            ActivityController<MyFavoriteActivity> favorites = Robolectric.buildActivity(MyFavoriteActivity.class).setup();
            // Both screens are destroyed while their replies are still held back. The test passes
            // if the late callbacks throw nothing.
            main.pause().stop().destroy();
            favorites.pause().stop().destroy();
        }
    }

    @Test
    public void theFavouriteArticlesStayArticlesAfterARotation() throws Exception {
        login("13800000001");
        ActivityController<MyFavoriteActivity> favorites = Robolectric.buildActivity(MyFavoriteActivity.class).setup();
        waitFor(() -> texts(favorites.get()).contains("宝宝听力发育的五个里程碑"));
        // Recreating the activity simulates a rotation. The pager fragments come back from saved
        // state, and the article page must still list articles.
        favorites.recreate();
        waitFor(() -> texts(favorites.get()).containsAll(asList("宝宝三个月复筛的经历", "宝宝听力发育的五个里程碑")));
    }

    @Test
    public void editProfileUploadsAnAvatarAndChangesNameAndSex() throws Exception {
        ActivityController<MainActivity> controller = myTab();
        MainActivity main = controller.get();
        click(main, R.id.change_user);
        FillDetailActivity edit = open(FillDetailActivity.class, main);
        click(edit, R.id.select_avatar);
        pick(R.id.picture_tv_gallery);
        File photo = new File(edit.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(photo);
        // Writes a four-byte file that begins like a PNG header; the upload only needs some file
        // to exist at the picked location.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        // Hands the gallery intent back as answered with the file's URI, which starts the avatar
        // upload.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The loading view is hidden when the upload returns, so the name and sex edits happen
        // after the new avatar URL is known.
        waitFor(() -> edit.findViewById(R.id.loading).getVisibility() == View.GONE);
        type(edit, R.id.nick_name_et, "乐乐爸爸");
        click(edit, R.id.select_sex);
        pick(R.id.boy_btn);
        click(edit, R.id.next_btn);
        waitFor(() -> edit.isFinishing());

        // A pause and resume makes the "my" tab reload the stored user, so it shows the new name.
        controller.pause().resume();
        waitFor(() -> texts(main).contains("乐乐爸爸"));
        UserEntity user = SharedPreUtil.getInstance().getCurrentUser().getUser();
        assertEquals("男", user.getGender());
        // The avatar URL comes from the server's upload path, which proves the file was uploaded
        // rather than only kept locally.
        assertTrue(user.getAvatar().getMedium().contains("/media/uploads/"));
        assertEquals("乐乐爸爸", server.find("users", user.getId()).getString("name"));
    }

    @Test
    public void editBabyDetails() throws Exception {
        MainActivity main = myTab().get();
        click(main, R.id.baby_status);
        FillInfoActivity edit = open(FillInfoActivity.class, main);
        assertTrue(texts(edit).contains("乐乐"));
        type(edit, R.id.baby_nick_et, "乐乐宝");
        click(edit, R.id.next_btn);
        waitFor(() -> edit.isFinishing());
        assertEquals("乐乐宝", SharedPreUtil.getInstance().getCurrentUser().getUser().getBaby().getName());
        int id = SharedPreUtil.getInstance().getCurrentId();
        // The new baby name must be in both the local copy and the server's user row, and the
        // session must survive the save.
        assertEquals("乐乐宝", server.find("users", id).getJSONObject("baby").getString("name"));
        assertTrue(SharedPreUtil.getInstance().isLogin());
    }

    @Test
    public void settingsLogOutShowAboutUsAndFeedbackOpens() throws Exception {
        MainActivity main = myTab().get();
        click(main, R.id.feed_back);
        FeedBackActivity feedback = open(FeedBackActivity.class, main);
        click(feedback, R.id.submit_btn);
        waitForToast("请输入反馈内容");
        // An empty submit shows a toast and keeps the feedback screen open.
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.feedback_et, "希望多一些康复课程");
        click(feedback, R.id.submit_btn);
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // The first feedback row carries the logged-in user's id and the typed text.
        assertEquals(SharedPreUtil.getInstance().getCurrentId(), server.rows("feedback").get(0).getIntValue("user_id"));
        assertEquals("希望多一些康复课程", server.rows("feedback").get(0).getString("content"));

        click(main, R.id.setting);
        SettingActivity setting = open(SettingActivity.class, main);
        click(setting, R.id.about_us);
        assertTrue(texts(open(AboutUsActivity.class, setting)).contains("V1.0"));
        String token = SharedPreUtil.getInstance().getCurrentUser().getToken();
        click(setting, R.id.logout_btn);
        waitFor(() -> setting.isFinishing());
        assertFalse(SharedPreUtil.getInstance().isLogin());
        // After logout the main screen hides the "my" fragment and shows "home" again.
        assertTrue(main.getFragmentManager().findFragmentByTag("my").isHidden());
        assertFalse(main.getFragmentManager().findFragmentByTag("home").isHidden());
        // The token saved before logout must no longer be among the server's tokens.
        assertTrue(server.rows("tokens").stream().noneMatch(t -> token.equals(t.getString("token"))));
    }
}
