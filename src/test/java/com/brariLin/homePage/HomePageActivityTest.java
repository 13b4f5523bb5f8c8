/*
 * Checks the home hub list for a logged-out user. It covers the row order, the shortcut labels, a
 * five-page carousel and the first recommended question, and checks that tapping the user row
 * starts the login screen.
 */
package com.brariLin.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.loginAndRegister.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomePageActivityTest extends AppTest {

    @Test
    public void theHubShowsUserRowShortcutsCarouselAndQuestions() {
        HomePageActivity a = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
        // a header and a footer of the pull-to-refresh list, 4 fixed rows, 5 recommended questions
        waitFor(() -> list.getAdapter().getCount() == 1 + 4 + 5 + 1);
        // Index 1 is the first real row, because index 0 is the pull-to-refresh header.
        View user = list.getAdapter().getView(1, null, list);
        assertEquals("[点击登录, 登录查看更多]", texts(user).toString());
        assertEquals("[圈子, 园所, 医生, 医院, 问诊卡, 预约, 评估]", texts(list.getAdapter().getView(2, null, list)).toString());
        View carousel = list.getAdapter().getView(3, null, list);
        assertEquals(5, ((ViewPager) carousel.findViewById(R.id.vp)).getAdapter().getCount());
        // Index 5 is the first recommended question: the header and the four fixed rows come
        // before it.
        assertEquals("【推荐】语训老师怎么选？", texts(list.getAdapter().getView(5, null, list)).get(0));
        user.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
