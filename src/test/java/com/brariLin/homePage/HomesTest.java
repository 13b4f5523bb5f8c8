/*
 * Opens each kind of home page from its list screen with OldUi.open, then checks the texts it
 * shows. For doctor and school it also steps through the tabs of the page's pager. Tab fragments
 * are found by the tag format FragmentPagerAdapter gives them. Their row counts read -1 until the
 * fragment's view exists, so after each tab button the tests wait on tabRows. Where a tab needs
 * content, it is first posted straight to the server with post, so the Q&A and published tabs have
 * rows to show.
 */
package com.brariLin.homePage;

import static com.brariLin.OldUi.count;
import static com.brariLin.OldUi.open;
import static com.brariLin.OldUi.post;
import static com.brariLin.OldUi.pullUp;
import static com.brariLin.OldUi.rows;
import static com.brariLin.loginAndRegister.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.common.data.MyURL;
import com.brariLin.NewCircle.CircleActivity;
import com.brariLin.homePage.SchoolFragment.SchoolHomeActivity;
import com.brariLin.homePage.doctorFragment.DoctorHomeActivity;
import com.brariLin.homePage.hospitalFragment.HospitalHomeActivity;
import com.brariLin.homePage.userFragment.UserHomeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The home pages of a doctor, a hospital, a school and a user. */
public class HomesTest extends AppTest {

    /** The list of tab `page` of a home screen's pager, once its fragment is shown. */
    static PullToRefreshListView tab(Activity a, int page) {
        Fragment f = a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        // Null until the fragment is added and its view has been created, so callers must wait for
        // it rather than expect the tab to be ready.
        return f == null || f.getView() == null ? null : (PullToRefreshListView) f.getView().findViewById(R.id.list);
    }

    static int tabRows(Activity a, int page) {
        // -1 stands for a tab not built yet, or a list with no adapter, so any wait for a real
        // count keeps going; the tab is looked up afresh on each call.
        return tab(a, page) == null ? -1 : count(tab(a, page));
    }

    @Test
    public void doctor() throws Exception {
        logIn("王小雨");
        // The question and its answer exist on the server before the list screen loads, so the
        // doctor's Q&A and published tabs each end up with one row.
        post(MyURL.createQuestionURL, "uid=25&topic_id=5&question_content=开机后多久复查");
        post(MyURL.createAnswerURL, "uid=25&qid=1&answer_content=一周后复查");
        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        PullToRefreshListView list = doctors.findViewById(R.id.doctor_list);
        waitFor(() -> count(list) == 5);
        DoctorHomeActivity h = Robolectric.buildActivity(DoctorHomeActivity.class, open(doctors, list, 0)).setup().get();
        waitFor(() -> texts(h).contains("北京同仁医院"));
        // The message argument prints every text on failure; nine matches the fans tab's total
        // after the pull-up below.
        assertTrue(texts(h).toString(), texts(h).containsAll(Arrays.asList("韩德民", "(1)", "(9)")));
        h.findViewById(R.id.btn_q_a).performClick();
        waitFor(() -> tabRows(h, 1) == 1);
        assertTrue(rows(tab(h, 1)).get(0).contains("一周后复查")); // the doctor's answer under the question
        h.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> tabRows(h, 2) == 1);
        assertTrue(rows(tab(h, 2)).get(0).contains("开机后多久复查"));
        h.findViewById(R.id.btn_fans).performClick();
        // Fans load a page of five; the pull-up fetches the remaining four, for nine.
        waitFor(() -> tabRows(h, 3) == 5);
        pullUp(tab(h, 3));
        waitFor(() -> tabRows(h, 3) == 9);
        Intent fan = open(h, tab(h, 3), 0);
        assertEquals(UserHomeActivity.class.getName(), fan.getComponent().getClassName());
        // The fan's user_name extra is the one the user home screen reads.
        assertEquals("周梓萱", fan.getStringExtra("user_name"));
    }

    @Test
    public void hospital() {
        HospitalActivity hospitals = Robolectric.buildActivity(HospitalActivity.class).setup().get();
        PullToRefreshListView list = hospitals.findViewById(R.id.hospital_list);
        waitFor(() -> count(list) == 5);
        HospitalHomeActivity h = Robolectric.buildActivity(HospitalHomeActivity.class, open(hospitals, list, 0)).setup().get();
        waitFor(() -> texts(h).contains("北京同仁医院"));
        assertTrue(texts(h).containsAll(Arrays.asList("三级甲等", "耳鼻喉科、听力检测、人工耳蜗植入", "北京市东路10号",
                "010-60000000", "北京同仁医院耳鼻喉科是国内较早开展儿童听力筛查和人工耳蜗植入的科室之一。")));
        // These fixed icon indices pin which rating icons of the first hospital are hidden and
        // which are shown.
        assertEquals(View.INVISIBLE, h.findViewById(R.id.praise2).getVisibility());
        assertEquals(View.VISIBLE, h.findViewById(R.id.active5).getVisibility());
    }

    @Test
    public void school() throws Exception {
        logIn("王小雨");
        // Seeds one question so the school's published tab has a single row to find.
        post(MyURL.createQuestionURL, "uid=37&topic_id=8&question_content=暑期语训班开始报名");
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        PullToRefreshListView list = schools.findViewById(R.id.hospital_list);
        waitFor(() -> count(list) == 5);
        SchoolHomeActivity h = Robolectric.buildActivity(SchoolHomeActivity.class, open(schools, list, 0)).setup().get();
        waitFor(() -> texts(h).contains("北京聋儿康复中心为听障儿童提供一对一语训和集体课程。"));
        assertTrue(texts(h).containsAll(Arrays.asList("北京聋儿康复中心", "省级康复机构", "010-80000000")));
        h.findViewById(R.id.btn_q_a).performClick();
        // The Q&A tab is a full first page of five here, with nothing seeded.
        waitFor(() -> tabRows(h, 1) == 5);
        h.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> tabRows(h, 2) == 1);
        assertTrue(rows(tab(h, 2)).get(0).contains("暑期语训班开始报名"));
        h.findViewById(R.id.btn_fans).performClick();
        waitFor(() -> tabRows(h, 3) == 5);
        pullUp(tab(h, 3));
        waitFor(() -> tabRows(h, 3) == 9);
        // Row 8 is the last of the nine fans, so the row only exists after the pull-up.
        assertEquals("王小雨", open(h, tab(h, 3), 8).getStringExtra("user_name"));
    }

    @Test
    public void schoolHomeAfterRotation() {
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        PullToRefreshListView list = schools.findViewById(R.id.hospital_list);
        waitFor(() -> count(list) == 5);
        ActivityController<SchoolHomeActivity> h = Robolectric.buildActivity(SchoolHomeActivity.class, open(schools, list, 0)).setup();
        waitFor(() -> texts(h.get()).contains("010-80000000"));
        // recreate() destroys and rebuilds the activity as a configuration change does; h.get()
        // then returns the new instance, which must load the same text again.
        h.recreate();
        waitFor(() -> texts(h.get()).contains("010-80000000"));
    }

    @Test
    public void userHome() {
        // The user home screen is started from extras alone, with no list in front, and the empty
        // avatar_file exercises the no-avatar path.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("uid", "1")
                .putExtra("user_name", "王小雨").putExtra("sex", "1").putExtra("province", "北京")
                .putExtra("city", "北京").putExtra("avatar_file", "");
        UserHomeActivity u = Robolectric.buildActivity(UserHomeActivity.class, i).setup().get();
        waitFor(() -> texts(u).contains("人工耳蜗"));
        // The sex, province and city extras are shown joined on one line, with the sex code 1
        // rendered as text.
        assertTrue(texts(u).containsAll(Arrays.asList("王小雨", "男  北京  北京", "助听器交流", "语言训练")));
        // Child 0 of the pager is the first page built; tapping its text3 starts a circle screen,
        // and the test checks the tid that screen receives.
        ViewGroup page = (ViewGroup) ((ViewGroup) u.findViewById(R.id.viewPager)).getChildAt(0);
        page.findViewById(R.id.text3).performClick();
        Intent circle = shadowOf(u).getNextStartedActivity();
        assertEquals(CircleActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("7", circle.getStringExtra("tid"));
    }
}
