/*
 * Checks MainActivity against the in-process server's data: the home screen's server-loaded texts
 * and banner image, switching the bottom tabs, the double back press to exit, and keeping the
 * circle tab across recreation. Each test builds a fresh activity through setup() and polls with
 * waitFor, because server answers arrive on worker threads.
 */
package com.brariLin.BBTing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.ui.home.HomeFragment;
import com.brariLin.BBTing.ui.my.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h1200dp")
public class MainActivityTest extends AppTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsOnHomeWithTheServersBannerArticlesAndTopics() {
        final MainActivity a = start();
        waitFor(() -> texts(a).contains("各地人工耳蜗补助政策汇总"));
        assertTrue(a.findViewById(R.id.home_btn).isSelected());
        // The banner picture arrives after the texts, so it gets its own wait.
        waitFor(() -> ((ImageView) a.findViewById(R.id.imageView)).getDrawable() != null);
        String shown = texts(a).toString();
        assertTrue(shown, shown.contains("中耳炎会不会影响听力"));
        assertTrue(shown, shown.contains("专家讲座：调频系统的使用"));
    }

    @Test
    public void bottomBarSwitchesTabsAndMyNeedsLogin() {
        final MainActivity a = start();
        a.findViewById(R.id.circle_btn).performClick();
        // Each tab is recognised by texts only it shows, and the switch to discovery also by the
        // circle text being gone.
        waitFor(() -> texts(a).contains("听力检查") && texts(a).contains("专家讲座：遗传性耳聋与基因检测"));
        assertTrue(a.findViewById(R.id.circle_btn).isSelected());

        a.findViewById(R.id.discovery_btn).performClick();
        waitFor(() -> texts(a).contains("专家讲座：中耳炎与听力损失") && texts(a).contains("给普通学校老师的一封信"));
        assertFalse(texts(a).contains("听力检查"));

        a.findViewById(R.id.home_btn).performClick();
        waitFor(() -> texts(a).contains("快速咨询"));

        // AppTest removes the stored user before each test, so My starts LoginActivity instead of
        // switching, and the selection stays on home.
        a.findViewById(R.id.my_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.findViewById(R.id.home_btn).isSelected());
        assertFalse(a.findViewById(R.id.my_btn).isSelected());
    }

    @Test
    public void backTwiceWithinHalfASecondCloses() throws Exception {
        MainActivity a = start();
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(a.getString(R.string.click_to_exit), ShadowToast.getTextOfLatestToast());
        // Sleeping 600 ms passes the half-second window, so the next press counts as a first press
        // again and does not finish; the press right after it does.
        Thread.sleep(600);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRotationKeepsTheCircleTabWhichStillRefreshes() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.circle_btn).performClick();
        waitFor(() -> texts(c.get()).contains("专家讲座：遗传性耳聋与基因检测"));
        // recreate() rebuilds the activity from saved state; the count checks that restored
        // fragments were reused rather than added a second time.
        c.recreate(); // e.g. a rotation
        MainActivity a = c.get();
        assertTrue(a.findViewById(R.id.circle_btn).isSelected());
        assertEquals(1, a.getFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        // An OK result is what a finished new topic returns; the circle list must reload on the
        // recreated screen.
        a.onActivityResult(0, Activity.RESULT_OK, null); // back from a new topic
        waitFor(() -> texts(a).contains("专家讲座：遗传性耳聋与基因检测"));
    }
}
