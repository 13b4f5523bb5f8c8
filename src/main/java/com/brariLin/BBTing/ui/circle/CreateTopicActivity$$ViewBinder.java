/*
 * Wires the CreateTopicActivity layout into the activity's fields. bind looks up each view by id
 * in source, casts it to the field's type and stores it on target, and it hooks the add-image and
 * post buttons to the activity's shared onClick. unbind must come after bind; it clears the six
 * fields so the activity holds no views after teardown.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class CreateTopicActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.circle.CreateTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups make bind fail outright if an id is absent from the layout, so every field
    // is non-null once bind returns.
    target.titleEt = finder.castView(finder.findRequiredView(source, R.id.title_et, "field 'titleEt'"), R.id.title_et, "field 'titleEt'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.add_image_btn, "field 'addImageBtn' and method 'onClick'");
    target.addImageBtn = finder.castView(view, R.id.add_image_btn, "field 'addImageBtn'");
    // Both listeners pass the clicked view through, because target.onClick tells the two buttons
    // apart by view id. The debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.flowLayoutImages = finder.castView(finder.findRequiredView(source, R.id.flow_layout_images, "field 'flowLayoutImages'"), R.id.flow_layout_images, "field 'flowLayoutImages'");
    target.titleBarTitle = finder.castView(finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'"), R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onClick'");
    target.postBtn = finder.castView(view, R.id.post_btn, "field 'postBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.titleEt = null;
    target.etContent = null;
    target.addImageBtn = null;
    target.flowLayoutImages = null;
    target.titleBarTitle = null;
    target.postBtn = null;
  }
}
