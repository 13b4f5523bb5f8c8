package com.brariLin.BBTing.ui.my;

import a.a.d_2;
import a.h;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brariLin.BBTing.R;

/**
 * Binds four view fields and sends clicks on nine ids to UserFragment.onClick; ids and field names
 * must match the fragment's annotations.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements h.d_2<T> {
  @Override public void bind(final h.b_2 finder, final T target, Object source) {
    View view;
    // the View overload of finder.a checks the found view's type
    view = finder.a(source, R.id.circle_num, "field 'circleNum'");
    // Assigning directly here only works while these fields stay non-private in UserFragment.
    target.circleNum = finder.a(view, R.id.circle_num, "field 'circleNum'");
    view = finder.a(source, R.id.collect_num, "field 'collectNum'");
    target.collectNum = finder.a(view, R.id.collect_num, "field 'collectNum'");
    view = finder.a(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.a(view, R.id.avatar, "field 'avatar'");
    view = finder.a(source, R.id.user_name, "field 'userName'");
    target.userName = finder.a(view, R.id.user_name, "field 'userName'");
    // Each listener passes the clicked view, so onClick tells the buttons apart by getId().
    view = finder.a(source, R.id.feed_back, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.setting, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.my_msg, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.change_user, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.collect_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.my_event, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.consultation_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.circle_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.baby_status, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled. The click listeners stay attached to their views and still
   * hold a reference to the target.
   */
  @Override public void unbind(T target) {
    target.circleNum = null;
    target.collectNum = null;
    target.avatar = null;
    target.userName = null;
  }
}
