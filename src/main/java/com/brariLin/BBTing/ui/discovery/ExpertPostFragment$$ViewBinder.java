/*
 * Generated binder for the list fragment's views: bind looks up the required lv_content view in
 * the inflated layout and assigns it, and unbind clears it again.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class ExpertPostFragment$$ViewBinder<T extends ExpertPostFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the layout has no
        // lv_content.
        target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        target.lvContent = null;
    }
}
