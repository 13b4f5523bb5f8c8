package com.brariLin.BBTing.ui.discovery;

import a.h;

import android.widget.TextView;

import com.brariLin.BBTing.R;

public class ArticleDetailActivity$ViewHolder2$$ViewBinder<T extends ArticleDetailActivity.ViewHolder2>
        implements h.d_2<T> {
    public ArticleDetailActivity$ViewHolder2$$ViewBinder() {
    }

    public void bind(h.b_2 finder, T target, Object source) {
        // Fills text from the view with id text inside source. Unbind sets it back to null.
        target.text = ((TextView) finder.a(finder.a(source, R.id.text, "field 'text'"), R.id.text, "field 'text'"));
    }

    public void unbind(T target) {
        target.text = null;
    }
}
