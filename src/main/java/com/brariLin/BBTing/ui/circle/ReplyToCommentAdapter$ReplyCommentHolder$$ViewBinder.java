/*
 * Binds a sub-reply row holder's content and time text views by id and sets both to null on
 * unbind. Both are required, so a row layout missing either id fails at bind time.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class ReplyToCommentAdapter$ReplyCommentHolder$$ViewBinder<T extends ReplyToCommentAdapter.ReplyCommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");

        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
    }

    @Override
    public void unbind(T target) {
        target.content = null;
        target.time = null;
    }
}
