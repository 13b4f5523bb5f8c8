/*
 * Binds the background button, triangle marker and title of one CircleFragment tab view by id,
 * each required to exist and cast to the field's type; unbind sets all three back to null.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class CircleFragment$ViewHolder$$ViewBinder<T extends com.brariLin.BBTing.ui.circle.CircleFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.bg = finder.castView(finder.findRequiredView(source, R.id.bg, "field 'bg'"), R.id.bg, "field 'bg'");
    target.triangle = finder.castView(finder.findRequiredView(source, R.id.triangle, "field 'triangle'"), R.id.triangle, "field 'triangle'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.bg = null;
    target.triangle = null;
    target.title = null;
  }
}
