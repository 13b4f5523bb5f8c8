/*
 * Binds PicturesBrowseActivity's required view_pager view to its viewPager field on bind and
 * clears that field on unbind.
 */
package com.brariLin.BBTing.ui;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class PicturesBrowseActivity$$ViewBinder<T extends PicturesBrowseActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  public void unbind(T target) {
    target.viewPager = null;
  }
}
