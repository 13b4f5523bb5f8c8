/*
 * Connects FillInfoActivity's form to its views: bind finds each view in source by id, stores the
 * nickname, sex, birthday and city views in the target's fields, and sends clicks on sex,
 * birthday, city and the next button to target.onClick, while unbind clears the stored fields.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class FillInfoActivity$$ViewBinder<T extends FillInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error; castView then converts the view to the field's type.
        target.babyNickEt = finder.castView(finder.findRequiredView(source, R.id.baby_nick_et, "field 'babyNickEt'"), R.id.baby_nick_et, "field 'babyNickEt'");
        // This view backs both a field and a click handler, so it is looked up once and reused for
        // both.
        View view = finder.findRequiredView(source, R.id.baby_sex, "field 'babySex' and method 'onClick'");
        target.babySex = finder.castView(view, R.id.baby_sex, "field 'babySex'");
        // DebouncingOnClickListener keeps a fast double tap from reaching onClick twice, so a
        // picker is not opened twice by one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = finder.findRequiredView(source, R.id.baby_birthday, "field 'babyBirthday' and method 'onClick'");
        target.babyBirthday = finder.castView(view1, R.id.baby_birthday, "field 'babyBirthday'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.city, "field 'city' and method 'onClick'");
        target.city = finder.castView(view2, R.id.city, "field 'city'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The next button only gets a click handler; no field keeps a reference to it.
        View view3 = finder.findRequiredView(source, R.id.next_btn, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    /**
     * Only the four stored fields are released here; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.babyNickEt = null;
        target.babySex = null;
        target.babyBirthday = null;
        target.city = null;
    }
}
