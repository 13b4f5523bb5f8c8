/*
 * Generated binder for a MyEventActivity: it finds the pull-to-refresh list and the title text,
 * casts each to its field type and stores it, and unbind nulls both fields.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class MyEventActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.my.MyEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.lvContent = null;
    target.titleBarTitle = null;
  }
}
