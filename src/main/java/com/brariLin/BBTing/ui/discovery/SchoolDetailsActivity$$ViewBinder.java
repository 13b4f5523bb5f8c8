/*
 * Generated binder for the school details screen. bind assigns the avatar, name, certify label and
 * view pager, and wires the three tab buttons so that each click reaches target.onClick. unbind
 * nulls every field it assigned.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class SchoolDetailsActivity$$ViewBinder<T extends SchoolDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        // The description names both the field and the onClick method, so a missing view is
        // reported against both bindings.
        view = finder.findRequiredView(source, R.id.intro_btn, "field 'introBtn' and method 'onClick'");
        target.introBtn = finder.castView(view, R.id.intro_btn, "field 'introBtn'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled. It then passes the clicked view on, so target.onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onClick'");
        target.postBtn = finder.castView(view, R.id.post_btn, "field 'postBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.fans_btn, "field 'fansBtn' and method 'onClick'");
        target.fansBtn = finder.castView(view, R.id.fans_btn, "field 'fansBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.certify = finder.castView(finder.findRequiredView(source, R.id.certify, "field 'certify'"), R.id.certify, "field 'certify'");
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.introBtn = null;
        target.postBtn = null;
        target.fansBtn = null;
        target.viewPager = null;
        target.name = null;
        target.certify = null;
    }
}
