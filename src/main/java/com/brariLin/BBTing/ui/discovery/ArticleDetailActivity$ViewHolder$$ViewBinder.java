/*
 * Sets a ViewHolder's image field to the row's view with ID image and clears it on unbind;
 * findRequiredView fails when the row lacks that view.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class ArticleDetailActivity$ViewHolder$$ViewBinder<T extends ArticleDetailActivity.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    public ArticleDetailActivity$ViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    }

    public void unbind(T target) {
        target.image = null;
    }
}
