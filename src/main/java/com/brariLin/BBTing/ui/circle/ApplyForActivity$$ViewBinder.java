/*
 * Connects the apply-for-activity screen's layout views to its fields and sends clicks on the sex,
 * city, age and submit views to the activity's single onClick, which tells them apart by view id.
 * bind must run before the fields are used, and unbind clears them again.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class ApplyForActivity$$ViewBinder<T extends ApplyForActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view that needs both a field assignment and a click
        // listener.
        View view;
        target.nameEt = finder.castView(finder.findRequiredView(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
        // findRequiredView fails with an error quoting this description when the id is not in the
        // layout, so a renamed id breaks binding at once.
        view = finder.findRequiredView(source, R.id.sex, "field 'sexTv' and method 'onClick'");
        target.sexTv = finder.castView(view, R.id.sex, "field 'sexTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'onClick'");
        target.city = finder.castView(view, R.id.city, "field 'city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addressDetail = finder.castView(finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'"), R.id.address_detail, "field 'addressDetail'");
        view = finder.findRequiredView(source, R.id.age, "field 'ageTv' and method 'onClick'");
        target.ageTv = finder.castView(view, R.id.age, "field 'ageTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button only gets a listener because the activity keeps no field for it.
        view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six view fields are cleared, and the listeners set in bind stay attached to
        // their views.
        target.nameEt = null;
        target.sexTv = null;
        target.phoneEt = null;
        target.city = null;
        target.addressDetail = null;
        target.ageTv = null;
    }
}
