/*
 * Binds CircleOwnerActivity's grid field to the view with id lv_content, which must exist, and
 * sets the field back to null on unbind.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.ButterKnife;

import android.widget.GridView;

import com.brariLin.BBTing.R;

public class CircleOwnerActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.circle.CircleOwnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
  }
}
