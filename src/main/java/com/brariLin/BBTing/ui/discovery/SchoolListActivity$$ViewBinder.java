package com.brariLin.BBTing.ui.discovery;

import a.h;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;

/**
 * Assigns lvContent from source by id, so that field must stay non-private.
 */
public class SchoolListActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.discovery.SchoolListActivity> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, final T target, Object source) {
        View view;
        view = (View) finder.a(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (PullToRefreshListView) finder.a(view, R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        // Drops the list reference so the activity no longer holds the view.
        target.lvContent = null;
    }
}
