/*
 * Wires LoginActivity's views from its layout. bind looks up each required view in source, stores
 * five of them in the activity's fields, and gives five buttons a debouncing click listener. Every
 * one of these listeners forwards to the activity's single onClick, which then dispatches on the
 * view id. unbind clears only the five fields and leaves the listeners attached to the views.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error message: findRequiredView fails rather than
        // returning null, so a layout lacking this id stops binding here.
        view = finder.findRequiredView(source, R.id.get_auth_btn, "field 'getAuthBtn' and method 'onClick'");
        target.getAuthBtn = (View) view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, so a quick
        // double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // castView casts the found view to the field's declared type (EditText, ImageView,
        // TextView), so a layout view of another type fails at bind time rather than at first use.
        target.loginPhoneEt = finder.castView(finder.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt'"), R.id.login_phone_et, "field 'loginPhoneEt'");
        target.loginAuthCodeEt = finder.castView(finder.findRequiredView(source, R.id.login_auth_code_et, "field 'loginAuthCodeEt'"), R.id.login_auth_code_et, "field 'loginAuthCodeEt'");
        target.getAuthBg = finder.castView(finder.findRequiredView(source, R.id.get_auth_bg, "field 'getAuthBg'"), R.id.get_auth_bg, "field 'getAuthBg'");
        target.getAuthTv = finder.castView(finder.findRequiredView(source, R.id.get_auth_tv, "field 'getAuthTv'"), R.id.get_auth_tv, "field 'getAuthTv'");
        // The login button and the three social buttons are bound for clicks only and are not kept
        // in fields, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_qq_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_wechat_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_weibo_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.getAuthBtn = null;
        target.loginPhoneEt = null;
        target.loginAuthCodeEt = null;
        target.getAuthBg = null;
        target.getAuthTv = null;
    }
}
