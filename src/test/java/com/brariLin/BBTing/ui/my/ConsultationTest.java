/*
 * Tests the consultation lists and their detail screens. The list is reached through the
 * consultation button on the discovery tab (index 2) or on the "my" tab (index 3). The helper
 * fromTab opens MyConsultationActivity from that button's intent and waits for the first page to
 * arrive. The helper open taps a row and builds the detail screen that the tap starts. The public
 * list is paged with pull-up until the end-of-data toast appears, and both an answered and an
 * unanswered question are opened.
 */
package com.brariLin.BBTing.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.ui.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ConsultationTest extends AppTest {

    /** Opens consultations through the consultation button of the given tab. */
    private static MyConsultationActivity fromTab(int tab) {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the main screen to the requested tab before its consultation button is looked
        // up.
        main.changeFragment(tab);
        // the discovery tab takes taps only once its page has loaded
        waitFor(() -> main.findViewById(R.id.consultation_btn) != null && main.findViewById(R.id.consultation_btn).isShown()
                && (tab != 2 || ((TextView) main.findViewById(R.id.article_with_title1)).length() > 0));
        main.findViewById(R.id.consultation_btn).performClick();
        // Consumes the intent the button started, so the list is built with the extras the real
        // tab passes.
        Intent intent = shadowOf(main).getNextStartedActivity();
        final MyConsultationActivity a = Robolectric.buildActivity(MyConsultationActivity.class, intent).setup().get();
        // Returning before the adapter has rows would make the callers' count assertions race the
        // network response.
        waitFor(() -> a.adapter.getCount() > 0);
        return a;
    }

    private static MyConsultationDetailActivity open(MyConsultationActivity a, int row) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_content)).getRefreshableView();
        // The pull-to-refresh list adds header views, so the adapter position is offset by them.
        // With one header, row 0 is clicked at position 1.
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + row);
        final MyConsultationDetailActivity d = Robolectric.buildActivity(MyConsultationDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The detail screen first shows only its static labels, so waiting for more than five
        // texts means the fetched question has been bound.
        waitFor(() -> texts(d).contains("问题") && texts(d).size() > 5);
        return d;
    }

    @Test
    public void pagePublicListAndOpenAnsweredAndUnanswered() throws Exception {
        login("13800000001");
        final MyConsultationActivity a = fromTab(2);
        // The first page holds 10 items. One pull-up brings in the remaining 3 for 13 in total,
        // and a second pull-up finds nothing more.
        assertEquals(10, a.adapter.getCount());
        a.onPullUpToRefresh(null);
        waitFor(() -> a.adapter.getCount() == 13);
        a.onPullUpToRefresh(null);
        waitFor(() -> "已经全部加载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The empty last fetch must leave the adapter at 13 and not clear or duplicate rows.
        assertEquals(13, a.adapter.getCount());

        MyConsultationDetailActivity answered = open(a, 0);
        assertTrue(texts(answered).contains("康复训练每天需要多长时间？"));
        assertTrue(texts(answered).contains("专家回复"));
        // Row 0 has an expert reply and row 1 does not, so the two detail screens cover both
        // layouts.
        MyConsultationDetailActivity waiting = open(a, 1);
        assertTrue(texts(waiting).contains("孩子不愿意戴助听器怎么办？"));
        assertTrue(texts(waiting).contains("专家还没有回复，请耐心等待"));
    }

    @Test
    public void myListFromMyTab() throws Exception {
        login("13800000001");
        MyConsultationActivity a = fromTab(3);
        // Opened from the "my" tab, the list shows only this parent's two consultations, not the
        // public page of 10.
        assertEquals(2, a.adapter.getCount());
        MyConsultationDetailActivity d = open(a, 0);
        assertTrue(texts(d).contains("助听器需要多久更换一次？"));
        assertTrue(texts(d).contains("一般建议一岁左右植入，具体要根据术前评估结果决定。"));
    }
}
