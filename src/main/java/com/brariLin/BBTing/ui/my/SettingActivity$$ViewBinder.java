package com.brariLin.BBTing.ui.my;

import a.a.d_2;
import a.h;

import android.view.View;

import com.brariLin.BBTing.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements h.d_2<T> {
  @Override public void bind(final h.b_2 finder, final T target, Object source) {
    View view;
    view = finder.a(source, R.id.logout_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.go_to_market, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.about_us, "method 'onClick'");
    ((View) view).setOnClickListener(new d_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing to clear, because bind stores no field on the target.
   */
  @Override public void unbind(T target) {
  }
}
