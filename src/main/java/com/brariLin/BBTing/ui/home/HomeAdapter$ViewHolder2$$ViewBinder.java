package com.brariLin.BBTing.ui.home;

import a.h;

import android.view.View;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.components.HeightFixedListView;

/**
 * Both ids must be in list_item_home_topic_list. Each view is cast to its field's type, and unbind
 * clears both fields.
 */
public class HomeAdapter$ViewHolder2$$ViewBinder<T extends HomeAdapter.ViewHolder2> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, T target, Object source) {
        View view;
        view = (View) finder.a(source, R.id.topic_list, "field 'topicList'");
        target.topicList = (HeightFixedListView) finder.a(view, R.id.topic_list, "field 'topicList'");
        view = (View) finder.a(source, R.id.more_topic, "field 'moreTopic'");
        target.moreTopic = (TextView) finder.a(view, R.id.more_topic, "field 'moreTopic'");
    }

    @Override
    public void unbind(T target) {
        target.topicList = null;
        target.moreTopic = null;
    }
}
