package com.brariLin;

import static com.brariLin.BBTing.AppTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** What the tests of the older screens do as a user: read and pull a list, tap a row; another user's request. */
public final class OldUi {

    private OldUi() {
    }

    /** A request of another user of the app (e.g. a doctor posting), straight to the server. */
    public static void post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        c.getInputStream().close();
    }

    /** The rows of a pull-to-refresh list (without its loading header), or none before it has an adapter. */
    public static ListAdapter adapter(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The number of rows of a pull-to-refresh list, -1 before it has an adapter (cheap enough to poll). */
    public static int count(PullToRefreshListView list) {
        ListAdapter a = adapter(list);
        return a == null ? -1 : a.getCount();
    }

    /** The texts of each row of a pull-to-refresh list (each row is built: not for polling). */
    public static List<String> rows(PullToRefreshListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter a = adapter(list);
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(texts(a.getView(i, null, list.getRefreshableView())).toString());
        }
        return out;
    }

    /** A pull up on a list with a listener for each direction. */
    public static void pullUp(PullToRefreshListView list) {
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(list, "mOnRefreshListener2")
                .onPullUpToRefresh(list);
    }

    /** Taps row i of a list and returns the screen it starts. */
    public static Intent open(Activity a, PullToRefreshListView list, int i) {
        adapter(list).getView(i, null, list.getRefreshableView()).performClick();
        return shadowOf(a).getNextStartedActivity();
    }
}
