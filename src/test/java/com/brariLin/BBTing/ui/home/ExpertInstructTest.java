/*
 * Opens the expert lecture list, checks that its first page shows ten lectures, and follows a row
 * tap into the topic detail that the lecture opens, built from the recorded intent.
 */
package com.brariLin.BBTing.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExpertInstructTest extends AppTest {

    @Test
    public void listsLecturesAndOpensOne() {
        final ExpertInstructActivity a = Robolectric.buildActivity(ExpertInstructActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.content_list);
        // The first wait only checks that rows have arrived; the exact count of 10 is asserted
        // afterwards.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(texts(a).contains("第11期"));
        assertTrue(texts(a).contains("专家讲座：调频系统的使用"));

        // Position 1 is the lecture whose title the topic screen must then show.
        shadowOf(list).performItemClick(1);
        final TopicDetailActivity t = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(t).contains("专家讲座：调频系统的使用"));
    }
}
