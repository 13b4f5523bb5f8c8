/*
 * Binds the required lv_content view into ExpertFansFragment's lvContent field on bind, and sets
 * it back to null on unbind.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class ExpertFansFragment$$ViewBinder<T extends com.brariLin.BBTing.ui.discovery.ExpertFansFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        target.lvContent = null;
    }
}
