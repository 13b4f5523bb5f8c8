package com.brariLin.BBTing.ui.circle;

import a.h;

import android.view.View;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.components.HorizontalScrollListView;
import com.brariLin.BBTing.components.NoScrollViewPager;

/**
 * Fills the two annotated view fields of a CircleFragment by resource id from source, and clears
 * them again in unbind.
 */
public class CircleFragment$$ViewBinder<T extends com.brariLin.BBTing.ui.circle.CircleFragment> implements h.d_2<T> {
  @Override public void bind(final h.b_2 finder, final T target, Object source) {
    target.circleSelector = (HorizontalScrollListView) finder.a((View) finder.a(source, R.id.circle_selector, "field 'circleSelector'"), R.id.circle_selector, "field 'circleSelector'");
    target.pager = (NoScrollViewPager) finder.a((View) finder.a(source, R.id.view_pager, "field 'pager'"), R.id.view_pager, "field 'pager'");
  }

  /**
   * After this call both fields are null, so setSelection must not run until the fields are bound
   * again.
   */
  @Override public void unbind(T target) {
    target.circleSelector = null;
    target.pager = null;
  }
}
