/*
 * Binds the lv_content view from the given source into the activity's lvContent field and clears
 * that field on unbind; findRequiredView fails when the layout has no view with that id.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class SchoolListActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.discovery.SchoolListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the list view be collected after the activity unbinds.
        target.lvContent = null;
    }
}
