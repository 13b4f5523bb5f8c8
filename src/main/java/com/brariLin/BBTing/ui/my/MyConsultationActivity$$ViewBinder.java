/*
 * Generated binder for a MyConsultationActivity: it finds the title text, the pull-to-refresh list
 * and the commit button in the activity's views and stores each one in its field, and unbind
 * clears those three fields.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class MyConsultationActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.my.MyConsultationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    // The commit button field is declared as a plain View, so it is assigned directly, with no
    // cast step.
    target.commitBtn = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
  }

  @Override
  public void unbind(T target) {
    target.titleBarTitle = null;
    target.lvContent = null;
    target.commitBtn = null;
  }
}
