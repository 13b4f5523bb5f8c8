/*
 * Wires UserFragment's layout to its code. Four views are looked up and cast into the fragment's
 * circleNum, collectNum, avatar and userName fields. Nine clickable views get listeners that
 * forward to the fragment's single onClick. Every lookup is required, so a layout lacking any of
 * these ids fails inside bind with the quoted description in the error.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brariLin.BBTing.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // the View overload of finder.a checks the found view's type
    view = finder.findRequiredView(source, R.id.circle_num, "field 'circleNum'");
    target.circleNum = finder.castView(view, R.id.circle_num, "field 'circleNum'");
    view = finder.findRequiredView(source, R.id.collect_num, "field 'collectNum'");
    target.collectNum = finder.castView(view, R.id.collect_num, "field 'collectNum'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    // From here on the descriptions name onClick rather than a field, so a missing view reports
    // the method it would have served.
    view = finder.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners. A click
    // clears the flag and posts its reset to the view, so any further click on any bound view is
    // dropped until that posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_event, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.consultation_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baby_status, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four field bindings are undone, while the listeners stay on the views. The fragment's
   * network callbacks test circleNum against null, so nulling it here is what stops late replies
   * from writing to dead views.
   */
  @Override public void unbind(T target) {
    target.circleNum = null;
    target.collectNum = null;
    target.avatar = null;
    target.userName = null;
  }
}
