/*
 * Generated ButterKnife binder for VerifyPhoneActivity: bind looks up each required view in source
 * by its R.id, casts it into the matching target field and attaches debounced click listeners that
 * forward to target.onClick. unbind nulls the same five fields, so bind must run before the
 * activity touches them.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt'");
    target.loginPhoneEt = finder.castView(view, R.id.login_phone_et, "field 'loginPhoneEt'");
    view = finder.findRequiredView(source, R.id.login_auth_code_et, "field 'loginAuthCodeEt'");
    target.loginAuthCodeEt = finder.castView(view, R.id.login_auth_code_et, "field 'loginAuthCodeEt'");
    view = finder.findRequiredView(source, R.id.get_auth_bg, "field 'getAuthBg'");
    target.getAuthBg = finder.castView(view, R.id.get_auth_bg, "field 'getAuthBg'");
    view = finder.findRequiredView(source, R.id.get_auth_tv, "field 'getAuthTv'");
    target.getAuthTv = finder.castView(view, R.id.get_auth_tv, "field 'getAuthTv'");
    // This one view fills the getAuthBtn field and also gets the click listener, which is why its
    // lookup description names both.
    view = finder.findRequiredView(source, R.id.get_auth_btn, "field 'getAuthBtn' and method 'onClick'");
    target.getAuthBtn = finder.castView(view, R.id.get_auth_btn, "field 'getAuthBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // bind_btn is looked up only to attach the listener and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.bind_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears only the fields set in bind; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.loginPhoneEt = null;
    target.loginAuthCodeEt = null;
    target.getAuthBg = null;
    target.getAuthTv = null;
    target.getAuthBtn = null;
  }
}
