package com.brariLin.BBTing.ui.discovery;

import a.h;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;

/**
 * Binds the pull-to-refresh list by id. Unbind nulls it again, so lvContent must not be used after
 * unbinding.
 */
public class ExpertListActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.discovery.ExpertListActivity> implements h.d_2<T> {
    @Override
    public void bind(final h.b_2 finder, final T target, Object source) {
        target.lvContent = (PullToRefreshListView) finder.a((View) finder.a(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        target.lvContent = null;
    }
}
