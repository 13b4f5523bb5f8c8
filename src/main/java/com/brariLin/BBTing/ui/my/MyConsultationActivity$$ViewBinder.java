package com.brariLin.BBTing.ui.my;

import a.h;

import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;

/**
 * bind assigns the activity's view fields directly, so those fields must stay non-private and in
 * this package. unbind clears each one, and any new field must be added to both.
 */
public class MyConsultationActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.my.MyConsultationActivity> implements h.d_2<T> {
  @Override
  public void bind(final h.b_2 finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = (TextView) finder.a(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = (View) finder.a(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (PullToRefreshListView) finder.a(view, R.id.lv_content, "field 'lvContent'");
    target.commitBtn = (View) finder.a(source, R.id.commit_btn, "field 'commitBtn'");
  }

  @Override
  public void unbind(T target) {
    target.titleBarTitle = null;
    target.lvContent = null;
    target.commitBtn = null;
  }
}
