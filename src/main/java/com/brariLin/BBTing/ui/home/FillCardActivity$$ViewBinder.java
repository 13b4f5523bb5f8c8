/*
 * Binds the layout's view_pager to the activity's pager field when bind runs, failing with the
 * quoted field name if that id is absent, and nulls the field again in unbind.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class FillCardActivity$$ViewBinder<T extends FillCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.view_pager, "field 'pager'");
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
    }
}
