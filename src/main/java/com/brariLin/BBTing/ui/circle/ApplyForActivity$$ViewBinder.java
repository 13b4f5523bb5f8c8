package com.brariLin.BBTing.ui.circle;

import a.a.d_2;
import a.h;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brariLin.BBTing.R;

/**
 * Links the annotated fields of ApplyForActivity to their views. It routes clicks from sex, city,
 * age and submit_btn to onClick, and no other ids.
 */
public class ApplyForActivity$$ViewBinder<T extends ApplyForActivity> implements h.d_2<T> {
    @Override
    public void bind(final h.b_2 finder, final T target, Object source) {
        View view;
        target.nameEt = (EditText) finder.a((View) finder.a(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
        // Each of these views both fills a field and forwards its click to onClick.
        view = (View) finder.a(source, R.id.sex, "field 'sexTv' and method 'onClick'");
        target.sexTv = (TextView) finder.a(view, R.id.sex, "field 'sexTv'");
        view.setOnClickListener(new d_2() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneEt = (EditText) finder.a((View) finder.a(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
        view = (View) finder.a(source, R.id.city, "field 'city' and method 'onClick'");
        target.city = (TextView) finder.a(view, R.id.city, "field 'city'");
        view.setOnClickListener(new d_2() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addressDetail = (EditText) finder.a((View) finder.a(source, R.id.address_detail, "field 'addressDetail'"), R.id.address_detail, "field 'addressDetail'");
        view = (View) finder.a(source, R.id.age, "field 'ageTv' and method 'onClick'");
        target.ageTv = (TextView) finder.a(view, R.id.age, "field 'ageTv'");
        view.setOnClickListener(new d_2() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // submit_btn has no field, so only its click is wired.
        view = (View) finder.a(source, R.id.submit_btn, "method 'onClick'");
        view.setOnClickListener(new d_2() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listeners set in bind stay attached to
        // their views.
        target.nameEt = null;
        target.sexTv = null;
        target.phoneEt = null;
        target.city = null;
        target.addressDetail = null;
        target.ageTv = null;
    }
}
