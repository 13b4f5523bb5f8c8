/*
 * Attaches the event detail layout to EventDetailActivity. bind looks up eight views by id in
 * source, casts them into target's fields, and hooks the apply button to the activity's
 * no-argument onClick. unbind, called after bind, nulls those eight fields.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class EventDetailActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.circle.EventDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes bind fail instead of
    // leaving a null field.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.titleImage = finder.castView(finder.findRequiredView(source, R.id.title_image, "field 'titleImage'"), R.id.title_image, "field 'titleImage'");
    target.image1 = finder.castView(finder.findRequiredView(source, R.id.image1, "field 'image1'"), R.id.image1, "field 'image1'");
    target.image2 = finder.castView(finder.findRequiredView(source, R.id.image2, "field 'image2'"), R.id.image2, "field 'image2'");
    target.image3 = finder.castView(finder.findRequiredView(source, R.id.image3, "field 'image3'"), R.id.image3, "field 'image3'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.introduce = finder.castView(finder.findRequiredView(source, R.id.introduce, "field 'introduce'"), R.id.introduce, "field 'introduce'");
    target.participationMode = finder.castView(finder.findRequiredView(source, R.id.participation_mode, "field 'participationMode'"), R.id.participation_mode, "field 'participationMode'");
    // The apply button is looked up only for its listener, so it has no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.apply_for_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        // The clicked view is dropped because the target's onClick takes no argument. Debouncing
        // still ignores rapid repeat taps.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleImage = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.time = null;
    target.introduce = null;
    target.participationMode = null;
  }
}
