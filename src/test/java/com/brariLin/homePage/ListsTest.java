/*
 * Tests the doctor, hospital and school list screens through one shared scenario,
 * pageFilterSearch. The screen shows a first page of five, a pull brings it to ten, and a province
 * picked from a popup grid narrows it. A name typed on the search screen that the list starts then
 * finds one row. The combined search screen is tested on its own, switching between its school,
 * hospital and doctor tabs with a single name box. The pull helper comes from
 * CirclesAndQuestionsTest.
 */
package com.brariLin.homePage;

import static com.brariLin.NewCircle.CirclesAndQuestionsTest.pull;
import static com.brariLin.OldUi.count;
import static com.brariLin.OldUi.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The doctor, hospital and school lists: page, filter by province, search by name; the combined search. */
public class ListsTest extends AppTest {

    /** The list screen shows page 1, a pull adds page 2, a province narrows it, its search finds by name. */
    private void pageFilterSearch(Class<? extends Activity> screen, int listId, String province, int inProvince,
                                  String name, String found) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        PullToRefreshListView list = a.findViewById(listId);
        // The page size is five, so a pull that loads a second page makes ten.
        waitFor(() -> count(list) == 5);
        pull(list);
        waitFor(() -> count(list) == 10);

        a.findViewById(R.id.location).performClick();
        // The province chooser opens as a popup window, so its grid is reached through the
        // application shadow's latest popup.
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lvGroup);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Finds the grid position whose cell texts include the wanted province, since the order of
        // the three provinces is not fixed here.
        int p = 0;
        while (!texts(grid.getAdapter().getView(p, null, grid)).contains(province)) {
            p++;
        }
        // A cell's second text is its row count in parentheses, and it must equal the rows shown
        // once that province is chosen.
        assertEquals("(" + inProvince + ")", texts(grid.getAdapter().getView(p, null, grid)).get(1));
        // Position and id are both p, as the grid's item listener is passed them.
        grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        waitFor(() -> count(list) == inProvince);

        a.findViewById(R.id.search).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // classOf lets one scenario build whichever search screen the list started.
        Activity s = Robolectric.buildActivity(classOf(next), next).setup().get();
        PullToRefreshListView results = s.findViewById(listId);
        waitFor(() -> count(results) == 5);
        ((EditText) s.findViewById(R.id.professor_name)).setText(name);
        waitFor(() -> count(results) == 1);
        // Passing the row text as the message shows what was found when the check fails.
        assertTrue(rows(results).get(0), rows(results).get(0).contains(found));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent i) {
        try {
            // A missing class becomes an AssertionError, so the test fails without a checked
            // exception in classOf's signature.
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void doctors() {
        pageFilterSearch(DoctorActivity.class, R.id.doctor_list, "上海", 3, "秋菊", "王秋菊");
    }

    @Test
    public void hospitals() {
        pageFilterSearch(HospitalActivity.class, R.id.hospital_list, "广东", 2, "协和", "北京协和医院");
    }

    @Test
    public void schools() {
        pageFilterSearch(SchoolActivity.class, R.id.hospital_list, "四川", 2, "温州", "温州听语中心");
    }

    @Test
    public void aPulledPageKeepsItsOrder() {
        DoctorSearchActivity s = Robolectric.buildActivity(DoctorSearchActivity.class).setup().get();
        PullToRefreshListView results = s.findViewById(R.id.doctor_list);
        waitFor(() -> count(results) == 5);
        pull(results);
        waitFor(() -> count(results) == 10);
        // The search screen's pull is checked on its own: the first row must still be from page 1
        // after page 2 is added.
        assertTrue(rows(results).get(0), rows(results).get(0).contains("刘博")); // page 2 begins with the 6th doctor
    }

    @Test
    public void searchTabs() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        PullToRefreshListView schools = a.findViewById(R.id.park_list);
        PullToRefreshListView doctors = a.findViewById(R.id.doctor_list);
        PullToRefreshListView hospitals = a.findViewById(R.id.hospital_list);
        waitFor(() -> count(schools) == 5);
        EditText name = a.findViewById(R.id.name);
        // Focus is set on the name box so the screen treats the text below as typed by the user.
        shadowOf(a).setCurrentFocus(name); // the user types into the name box
        name.setText("北京");
        a.findViewById(R.id.hospital).performClick();
        waitFor(() -> count(hospitals) == 5);
        pull(hospitals);
        // Only one more hospital matches the name after the first five, so the pull adds a single
        // row.
        waitFor(() -> count(hospitals) == 6);
        a.findViewById(R.id.doctor).performClick();
        // The same name matches no doctor, so switching tabs shows the doctor empty message.
        waitFor(() -> texts(a).contains("没有搜索到相关专家"));
        name.setText("秋菊");
        a.findViewById(R.id.search).performClick();
        waitFor(() -> count(doctors) == 1);
        // Checks that the list is actually shown after the empty message, not just filled.
        assertTrue(doctors.getRefreshableView().isShown());
        assertTrue(rows(doctors).get(0).contains("王秋菊"));
        assertEquals(View.VISIBLE, doctors.getVisibility());
        a.findViewById(R.id.park).performClick();
        waitFor(() -> texts(a).contains("没有搜索到相关园所"));
    }
}
