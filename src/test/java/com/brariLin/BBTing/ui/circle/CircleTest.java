/*
 * Drives the circle tab of MainActivity against the in-process server: a zone's topic order,
 * paging and sorting, a page landing after the activity is destroyed, the zone owner list, and
 * posting a topic with a picture. Helpers read the fragments' package-visible fields directly, and
 * activities that main starts are taken from its shadow and rebuilt with Robolectric from their
 * intents.
 */
package com.brariLin.BBTing.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.circle.TopicData;
import com.brariLin.BBTing.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class CircleTest extends AppTest {

    /**
     * Kept as a field so tests can read what main started after zone1() returns.
     */
    MainActivity main;

    /** Opens the circle tab and its third button, zone 1 (听力检查), as the user does. */
    CircleContentFragment zone1() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.circle_btn).performClick();
        waitFor(() -> main.getFragmentManager().findFragmentByTag("circle") != null);
        final CircleFragment circle = (CircleFragment) main.getFragmentManager().findFragmentByTag("circle");
        ((ViewGroup) circle.circleSelector.getChildAt(0)).getChildAt(2).findViewById(R.id.bg).performClick();
        // Waits until fragment3 has at least one topic, so callers can read rows at once.
        waitFor(() -> circle.fragment3 != null && circle.fragment3.adapter != null && circle.fragment3.adapter.getCount() > 0);
        return circle.fragment3;
    }

    /**
     * Reads the adapter, not the ListView, so header rows never appear among the titles.
     */
    static List<String> titles(CircleContentFragment f) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < f.adapter.getCount(); i++) {
            out.add(((TopicData) f.adapter.getItem(i)).getTitle());
        }
        return out;
    }

    @Test
    public void pagesAndSortsZoneTopics() {
        final CircleContentFragment zone = zone1();
        // essence first
        assertEquals(Arrays.asList("专家讲座：中耳炎与听力损失", "专家讲座：家庭康复中的听觉训练", "专家讲座：新生儿听力筛查的意义",
                "听力检查的费用大概多少"), titles(zone).subList(0, 4));
        // a row opens its topic
        ListView list = zone.lvContent.getRefreshableView();
        // ListView positions count header views, so the first topic row sits right after them; its
        // topic id, 39, travels as the "id" extra.
        int first = list.getHeaderViewsCount();
        list.performItemClick(null, first, list.getItemIdAtPosition(first));
        assertEquals(39, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));

        // Pulling up appends the next page, 10 rows plus 7 more makes 17; pulling down reloads
        // page one, back to 10.
        zone.onPullUpToRefresh(zone.lvContent);
        waitFor(() -> zone.adapter.getCount() == 17);
        zone.onPullDownToRefresh(zone.lvContent);
        waitFor(() -> zone.adapter.getCount() == 10);

        // Each sort change clicks the essence button before the sort button; the titles expected
        // at positions 3 and 4 come from the server's data for that order.
        zone.circleEssenceBtn.performClick();
        zone.createdTimeBtn.performClick();
        waitFor(() -> titles(zone).get(3).equals("家长如何在家观察宝宝听力"));
        assertTrue(zone.createdTimeBtn.isSelected());
        zone.circleEssenceBtn.performClick();
        zone.lastModifiedBtn.performClick();
        waitFor(() -> titles(zone).get(4).equals("宝宝睡不着，检查做了三次"));
    }

    @Test
    public void leavingWhileTopicsLoadKeepsTheAppRunning() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        main.findViewById(R.id.circle_btn).performClick();
        waitFor(() -> main.getFragmentManager().findFragmentByTag("circle") != null);
        final CircleFragment circle = (CircleFragment) main.getFragmentManager().findFragmentByTag("circle");
        // The first zone must show its full first page of 10 before paging starts.
        waitFor(() -> circle.fragment1 != null && circle.fragment1.adapter != null && circle.fragment1.adapter.getCount() == 10);
        circle.fragment1.onPullUpToRefresh(circle.fragment1.lvContent);
        // the user leaves before the next page answers; it still lands
        screen.pause().stop().destroy();
        waitFor(() -> circle.fragment1.adapter.getCount() > 10);
    }

    @Test
    public void showsZoneOwners() {
        CircleContentFragment zone = zone1();
        // The owner button starts CircleOwnerActivity; building it from the recorded intent shows
        // the names the server lists.
        zone.circleOwnerBtn.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        final CircleOwnerActivity owners = Robolectric.buildActivity(CircleOwnerActivity.class, started).setup().get();
        waitFor(() -> owners.lvContent.getAdapter() != null);
        assertTrue(texts(owners).containsAll(Arrays.asList("王立平", "周丽", "冯强")));
    }

    @Test
    public void postsTopicWithPicture() throws Exception {
        final CircleContentFragment zone = zone1();
        // With no stored user the first click leads to login; login() stores one, so the second
        // click starts CreateTopicActivity for a result.
        zone.circlePostBtn.performClick();
        TopicDetailTest.assertOpensLogin(main);
        login("13800000001");
        zone.circlePostBtn.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        final CreateTopicActivity a = Robolectric.buildActivity(CreateTopicActivity.class, started.intent).setup().get();

        // empty title, then empty text: refused, nothing sent
        a.postBtn.performClick();
        waitFor(() -> "请填写题目".equals(ShadowToast.getTextOfLatestToast()));
        a.titleEt.setText("我的新帖");
        // Content of only spaces counts as empty, and neither refusal finishes the screen.
        a.etContent.setText("  ");
        a.postBtn.performClick();
        waitFor(() -> "请在下方填入您要说的话".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        a.etContent.setText("新帖内容");
        a.addImageBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_tv_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 2x2 PNG is written to the cache dir and returned as the picked file; its bytes are
        // kept to compare with what the server later serves.
        File f = new File(a.getCacheDir(), "pic.png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", f);
        byte[] picture = Files.readAllBytes(f.toPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitFor(() -> a.img_urls.size() == 1);
        ImageView tile = a.flowLayoutImages.getChildAt(0).findViewById(R.id.topicCreateImage_iv_img);
        waitFor(() -> tile.getDrawable() != null); // the picked picture shows
        // The picture's tile plus one more child makes two.
        assertEquals(2, a.flowLayoutImages.getChildCount());
        a.postBtn.performClick();
        waitFor(a::isFinishing);

        // The two activities were built separately, so CreateTopicActivity's result is handed to
        // main explicitly; that result makes the zone reload and show the new topic.
        shadowOf(main).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        waitFor(() -> titles(zone).contains("我的新帖"));
        TopicData mine = (TopicData) zone.adapter.getItem(titles(zone).indexOf("我的新帖"));
        // The first image's big URL must serve the uploaded bytes unchanged; one read is expected
        // to return all of them.
        InputStream in = new URL(mine.getImages().get(0).getBig()).openStream();
        byte[] served = new byte[picture.length];
        assertEquals(picture.length, in.read(served));
        assertTrue(Arrays.equals(picture, served));
    }
}
