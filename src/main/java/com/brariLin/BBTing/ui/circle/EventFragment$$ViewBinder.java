package com.brariLin.BBTing.ui.circle;

import a.h;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;

/**
 * Sets listView from the view found by id list_view, and unbind clears it. Any newly bound field
 * needs a line in both methods.
 */
public class EventFragment$$ViewBinder<T extends EventFragment> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, final T target, Object source) {
        View view;
        view = (View) finder.a(source, R.id.list_view, "field 'listView'");
        target.listView = (PullToRefreshListView) finder.a(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
