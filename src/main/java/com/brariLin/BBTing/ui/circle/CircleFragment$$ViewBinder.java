/*
 * Binds CircleFragment's selector and pager fields to the views with ids circle_selector and
 * view_pager in the given source. Each view must exist and is cast to its field's type. Unbind
 * sets both fields back to null.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class CircleFragment$$ViewBinder<T extends com.brariLin.BBTing.ui.circle.CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.circleSelector = finder.castView(finder.findRequiredView(source, R.id.circle_selector, "field 'circleSelector'"), R.id.circle_selector, "field 'circleSelector'");
    target.pager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'pager'"), R.id.view_pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.circleSelector = null;
    target.pager = null;
  }
}
