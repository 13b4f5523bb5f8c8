package com.brariLin.BBTing.ui.home;

import a.h;

import android.view.View;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.components.NoScrollViewPager;

/**
 * Looks up R.id.view_pager in source and stores it in pager. unbind drops that reference.
 */
public class FillCardActivity$$ViewBinder<T extends FillCardActivity> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, T target, Object source) {
        View view;
        view = (View) finder.a(source, R.id.view_pager, "field 'pager'");
        target.pager = (NoScrollViewPager) finder.a(view, R.id.view_pager, "field 'pager'");
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
    }
}
