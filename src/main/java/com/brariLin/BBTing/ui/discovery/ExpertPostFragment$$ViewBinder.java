package com.brariLin.BBTing.ui.discovery;

import a.h;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;

/**
 * Fills lvContent from the layout in bind and nulls it in unbind, so the fragment keeps no view
 * after unbinding.
 */
public class ExpertPostFragment$$ViewBinder<T extends ExpertPostFragment> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, final T target, Object source) {
        target.lvContent = (PullToRefreshListView) finder.a((View) finder.a(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        target.lvContent = null;
    }
}
