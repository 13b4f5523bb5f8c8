/*
 * Sets a ViewHolder2's text field to the row's view with ID text and clears it on unbind;
 * findRequiredView fails when the row lacks that view.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class ArticleDetailActivity$ViewHolder2$$ViewBinder<T extends ArticleDetailActivity.ViewHolder2>
        implements ButterKnife.ViewBinder<T> {
    public ArticleDetailActivity$ViewHolder2$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.text = finder.castView(finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
    }

    public void unbind(T target) {
        target.text = null;
    }
}
