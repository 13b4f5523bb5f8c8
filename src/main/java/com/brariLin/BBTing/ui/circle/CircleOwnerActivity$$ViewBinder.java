package com.brariLin.BBTing.ui.circle;

import a.h;

import android.view.View;
import android.widget.GridView;

import com.brariLin.BBTing.R;

/**
 * Fills lvContent by id from source; that view must be a GridView. unbind sets the field back to
 * null.
 */
public class CircleOwnerActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.circle.CircleOwnerActivity> implements h.d_2<T> {
  @Override public void bind(final h.b_2 finder, final T target, Object source) {
    target.lvContent = (GridView) finder.a((View) finder.a(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
  }
}
