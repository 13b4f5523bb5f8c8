package com.brariLin.BBTing.ui.home;

import a.ViewInjector;

import android.view.View;
import android.widget.ListView;

import com.brariLin.BBTing.R;

/**
 * Binds contentList from the activity and clears it on unbind. There are no click handlers here.
 */
public class ExpertInstructActivity$$ViewBinder<T extends ExpertInstructActivity> implements ViewInjector.ViewBinder<T> {
  @Override
  public void bind(final ViewInjector.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.find(source, R.id.content_list, "field 'contentList'");
    target.contentList = (ListView) finder.find(view, R.id.content_list, "field 'contentList'");
  }

  @Override
  public void unbind(T target) {
    target.contentList = null;
  }
}
