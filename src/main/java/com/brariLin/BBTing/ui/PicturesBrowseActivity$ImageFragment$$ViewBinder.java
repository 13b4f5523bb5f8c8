/*
 * Binds the required image_view to ImageFragment.imageView and sends its debounced clicks to the
 * fragment's no-argument onClick. unbind clears only the field and leaves the listener on the
 * view.
 */
package com.brariLin.BBTing.ui;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class PicturesBrowseActivity$ImageFragment$$ViewBinder<T extends PicturesBrowseActivity.ImageFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onClick'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  public void unbind(T target) {
    target.imageView = null;
  }
}
