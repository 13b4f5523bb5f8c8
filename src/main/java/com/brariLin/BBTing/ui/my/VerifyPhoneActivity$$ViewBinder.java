package com.brariLin.BBTing.ui.my;

import a.a.d_2;
import a.h;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brariLin.BBTing.R;

/**
 * Binds the activity's view fields and routes clicks from get_auth_btn and bind_btn to onClick,
 * which branches on the view id.
 */
public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity> implements h.d_2<T> {
  @Override public void bind(final h.b_2 finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.login_phone_et, "field 'loginPhoneEt'");
    target.loginPhoneEt = (EditText) finder.a(view, R.id.login_phone_et, "field 'loginPhoneEt'");
    view = (View) finder.a(source, R.id.login_auth_code_et, "field 'loginAuthCodeEt'");
    target.loginAuthCodeEt = (EditText) finder.a(view, R.id.login_auth_code_et, "field 'loginAuthCodeEt'");
    view = (View) finder.a(source, R.id.get_auth_bg, "field 'getAuthBg'");
    target.getAuthBg = (ImageView) finder.a(view, R.id.get_auth_bg, "field 'getAuthBg'");
    view = (View) finder.a(source, R.id.get_auth_tv, "field 'getAuthTv'");
    target.getAuthTv = (TextView) finder.a(view, R.id.get_auth_tv, "field 'getAuthTv'");
    view = (View) finder.a(source, R.id.get_auth_btn, "field 'getAuthBtn' and method 'onClick'");
    target.getAuthBtn = (RelativeLayout) finder.a(view, R.id.get_auth_btn, "field 'getAuthBtn'");
    view.setOnClickListener(new d_2() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // bind_btn has no field. It only gets a click listener.
    view = (View) finder.a(source, R.id.bind_btn, "method 'onClick'");
    view.setOnClickListener(new d_2() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears the view fields so the activity stops referencing its views. The click listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.loginPhoneEt = null;
    target.loginAuthCodeEt = null;
    target.getAuthBg = null;
    target.getAuthTv = null;
    target.getAuthBtn = null;
  }
}
