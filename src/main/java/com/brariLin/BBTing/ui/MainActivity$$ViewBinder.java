/*
 * Wires MainActivity's layout into its fields. bind looks up each required view by id, casts it to
 * the field's type and stores it on the target. It also gives the four bottom-tab layouts a click
 * listener that forwards to target.onClick. unbind clears the same nine fields afterwards, so bind
 * must run first.
 */
package com.brariLin.BBTing.ui;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // each id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.home_btn, "field 'homeBtn' and method 'onClick'");
    target.homeBtn = finder.castView(view, R.id.home_btn, "field 'homeBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before handing the
    // view to doClick. MainActivity.onClick then switches tabs by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The circle_btn view is stored in the field postBtn, not in a field named after circle.
    view = finder.findRequiredView(source, R.id.circle_btn, "field 'postBtn' and method 'onClick'");
    target.postBtn = finder.castView(view, R.id.circle_btn, "field 'postBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discovery_btn, "field 'discoveryBtn' and method 'onClick'");
    target.discoveryBtn = finder.castView(view, R.id.discovery_btn, "field 'discoveryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_btn, "field 'myBtn' and method 'onClick'");
    target.myBtn = finder.castView(view, R.id.my_btn, "field 'myBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_text, "field 'homeBtnText'");
    target.homeBtnText = finder.castView(view, R.id.home_btn_text, "field 'homeBtnText'");
    view = finder.findRequiredView(source, R.id.circle_btn_text, "field 'circleBtnText'");
    target.circleBtnText = finder.castView(view, R.id.circle_btn_text, "field 'circleBtnText'");
    view = finder.findRequiredView(source, R.id.discovery_btn_text, "field 'discoveryBtnText'");
    target.discoveryBtnText = finder.castView(view, R.id.discovery_btn_text, "field 'discoveryBtnText'");
    view = finder.findRequiredView(source, R.id.my_btn_text, "field 'myBtnText'");
    target.myBtnText = finder.castView(view, R.id.my_btn_text, "field 'myBtnText'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  public void unbind(T target) {
    target.mainContainer = null;
    target.homeBtn = null;
    target.postBtn = null;
    target.discoveryBtn = null;
    target.myBtn = null;
    target.homeBtnText = null;
    target.circleBtnText = null;
    target.discoveryBtnText = null;
    target.myBtnText = null;
  }
}
