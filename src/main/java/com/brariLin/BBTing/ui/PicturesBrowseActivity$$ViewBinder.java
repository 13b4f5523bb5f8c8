package com.brariLin.BBTing.ui;

import a.h;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brariLin.BBTing.R;

/**
 * Binds only viewPager; unbind clears it again.
 */
public class PicturesBrowseActivity$$ViewBinder<T extends PicturesBrowseActivity> implements h.d_2<T> {
  public void bind(h.b_2 finder, T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.a(view, R.id.view_pager, "field 'viewPager'");
  }

  public void unbind(T target) {
    target.viewPager = null;
  }
}
