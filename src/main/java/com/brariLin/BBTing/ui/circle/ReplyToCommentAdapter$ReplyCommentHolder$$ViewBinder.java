package com.brariLin.BBTing.ui.circle;

import a.h;

import android.view.View;
import android.widget.TextView;

import com.brariLin.BBTing.R;

/**
 * Binds the content and time views of a reply row by id, and unbind nulls both. A new holder field
 * needs a line in bind and in unbind.
 */
public class ReplyToCommentAdapter$ReplyCommentHolder$$ViewBinder<T extends ReplyToCommentAdapter.ReplyCommentHolder> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, final T target, Object source) {
        View view;
        view = (View) finder.a(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.a(view, R.id.content, "field 'content'");

        view = (View) finder.a(source, R.id.time, "field 'time'");
        target.time = (TextView) finder.a(view, R.id.time, "field 'time'");
    }

    @Override
    public void unbind(T target) {
        target.content = null;
        target.time = null;
    }
}
