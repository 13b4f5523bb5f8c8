package com.brariLin.BBTing.ui.discovery;

import a.h;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.brariLin.BBTing.R;

/**
 * Binds the single grid view from the inflated layout. Unbind nulls it so the cached fragment
 * holds no view reference.
 */
public class ExpertFansFragment$$ViewBinder<T extends com.brariLin.BBTing.ui.discovery.ExpertFansFragment> implements h.d_2<T> {
    @Override
    public void bind(final h.b_2 finder, final T target, Object source) {
        target.lvContent = (PullToRefreshGridView) finder.a((View) finder.a(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        target.lvContent = null;
    }
}
