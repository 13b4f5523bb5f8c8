/*
 * Fills a topic row's ViewHolder2 with the nested topicList and the moreTopic text view, found by
 * id and cast to the field types; unbind nulls both.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class HomeAdapter$ViewHolder2$$ViewBinder<T extends HomeAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both views are required, so a row layout lacking either id fails the bind.
        view = finder.findRequiredView(source, R.id.topic_list, "field 'topicList'");
        target.topicList = finder.castView(view, R.id.topic_list, "field 'topicList'");
        view = finder.findRequiredView(source, R.id.more_topic, "field 'moreTopic'");
        target.moreTopic = finder.castView(view, R.id.more_topic, "field 'moreTopic'");
    }

    @Override
    public void unbind(T target) {
        target.topicList = null;
        target.moreTopic = null;
    }
}
