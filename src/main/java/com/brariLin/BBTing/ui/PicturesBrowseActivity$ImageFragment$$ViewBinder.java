package com.brariLin.BBTing.ui;

import a.a.d_2;
import a.h;

import android.view.View;
import android.widget.ImageView;

import com.brariLin.BBTing.R;

/**
 * The imageView click calls onClick without the view, because the fragment's handler takes no
 * argument.
 */
public class PicturesBrowseActivity$ImageFragment$$ViewBinder<T extends PicturesBrowseActivity.ImageFragment> implements h.d_2<T> {
  public void bind(h.b_2 finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.image_view, "field 'imageView' and method 'onClick'");
    target.imageView = (ImageView) finder.a(view, R.id.image_view, "field 'imageView'");
    view.setOnClickListener(new d_2() {
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  public void unbind(T target) {
    target.imageView = null;
  }
}
