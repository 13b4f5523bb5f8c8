package com.brariLin.BBTing.ui.home;

import a.h;

import android.view.View;
import android.widget.ListView;

import com.brariLin.BBTing.R;

/**
 * Binds contentList from the activity and clears it on unbind. There are no click handlers here.
 */
public class ExpertInstructActivity$$ViewBinder<T extends ExpertInstructActivity> implements h.d_2<T> {
  @Override
  public void bind(final h.b_2 finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.content_list, "field 'contentList'");
    target.contentList = (ListView) finder.a(view, R.id.content_list, "field 'contentList'");
  }

  @Override
  public void unbind(T target) {
    target.contentList = null;
  }
}
