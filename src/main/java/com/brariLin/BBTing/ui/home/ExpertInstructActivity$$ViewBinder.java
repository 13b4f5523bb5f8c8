/*
 * Binds the activity's one list view. bind finds the required view with id content_list in source,
 * casts it and assigns it to contentList; unbind sets that field back to null.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class ExpertInstructActivity$$ViewBinder<T extends ExpertInstructActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_list, "field 'contentList'");
    target.contentList = finder.castView(view, R.id.content_list, "field 'contentList'");
  }

  @Override
  public void unbind(T target) {
    target.contentList = null;
  }
}
