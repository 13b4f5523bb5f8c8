package com.brariLin.BBTing.ui.discovery;

import a.h;

import android.widget.ImageView;

import com.brariLin.BBTing.R;

public class ArticleDetailActivity$ViewHolder$$ViewBinder<T extends ArticleDetailActivity.ViewHolder>
        implements h.d_2<T> {
    public ArticleDetailActivity$ViewHolder$$ViewBinder() {
    }

    /**
     * Fills image from the view with id image inside source. Unbind sets it back to null.
     */
    public void bind(h.b_2 finder, T target, Object source) {
        target.image = ((ImageView) finder.a(finder.a(source, R.id.image, "field 'image'"), R.id.image, "field 'image'"));
    }

    public void unbind(T target) {
        target.image = null;
    }
}
