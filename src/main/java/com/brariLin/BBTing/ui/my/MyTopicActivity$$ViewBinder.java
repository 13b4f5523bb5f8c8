/*
 * Binds the title text and the pull-to-refresh list of MyTopicActivity, each looked up by id and
 * cast to its field type, and unbind sets both fields back to null.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class MyTopicActivity$$ViewBinder<T extends MyTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of another type fails with an error naming the field.
        view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
        target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        target.titleBarTitle = null;
        target.lvContent = null;
    }
}
