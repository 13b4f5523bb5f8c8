package com.brariLin.BBTing.ui;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brariLin.BBTing.R;

/**
 * Binds MainActivity's annotated fields and clicks. The names here must match that class,
 * including postBtn for circle_btn.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = (FrameLayout) finder.castView(view, R.id.main_container, "field 'mainContainer'");
    // All four tab containers forward clicks to the same onClick, which dispatches on the view id.
    view = (View) finder.findRequiredView(source, R.id.home_btn, "field 'homeBtn' and method 'onClick'");
    target.homeBtn = (LinearLayout) finder.castView(view, R.id.home_btn, "field 'homeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.circle_btn, "field 'postBtn' and method 'onClick'");
    target.postBtn = (LinearLayout) finder.castView(view, R.id.circle_btn, "field 'postBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.discovery_btn, "field 'discoveryBtn' and method 'onClick'");
    target.discoveryBtn = (LinearLayout) finder.castView(view, R.id.discovery_btn, "field 'discoveryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_btn, "field 'myBtn' and method 'onClick'");
    target.myBtn = (LinearLayout) finder.castView(view, R.id.my_btn, "field 'myBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The labels get no listener, so clicks only come through their containers.
    view = (View) finder.findRequiredView(source, R.id.home_btn_text, "field 'homeBtnText'");
    target.homeBtnText = (TextView) finder.castView(view, R.id.home_btn_text, "field 'homeBtnText'");
    view = (View) finder.findRequiredView(source, R.id.circle_btn_text, "field 'circleBtnText'");
    target.circleBtnText = (TextView) finder.castView(view, R.id.circle_btn_text, "field 'circleBtnText'");
    view = (View) finder.findRequiredView(source, R.id.discovery_btn_text, "field 'discoveryBtnText'");
    target.discoveryBtnText = (TextView) finder.castView(view, R.id.discovery_btn_text, "field 'discoveryBtnText'");
    view = (View) finder.findRequiredView(source, R.id.my_btn_text, "field 'myBtnText'");
    target.myBtnText = (TextView) finder.castView(view, R.id.my_btn_text, "field 'myBtnText'");
  }

  /**
   * Clears every field assigned in bind. Any of these views read after this is null.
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
