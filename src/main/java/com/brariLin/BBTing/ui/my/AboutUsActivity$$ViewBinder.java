/*
 * Binds the version_code view into the activity's versionCode field, failing when the layout lacks
 * that view, and sets the field back to null on unbind.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.versionCode = finder.castView(finder.findRequiredView(source, R.id.version_code, "field 'versionCode'"), R.id.version_code, "field 'versionCode'");
    }

    @Override
    public void unbind(T target) {
        target.versionCode = null;
    }
}
