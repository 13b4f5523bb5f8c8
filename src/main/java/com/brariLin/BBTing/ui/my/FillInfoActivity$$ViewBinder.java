package com.brariLin.BBTing.ui.my;

import a.a.d_2;
import a.h;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brariLin.BBTing.R;

/**
 * Links the four annotated views of FillInfoActivity and routes their clicks to its onClick.
 */
public class FillInfoActivity$$ViewBinder<T extends FillInfoActivity> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, final T target, Object source) {
        target.babyNickEt = (EditText) finder.a((View) finder.a(source, R.id.baby_nick_et, "field 'babyNickEt'"), R.id.baby_nick_et, "field 'babyNickEt'");
        // Sex, birthday and city are both stored on the target and forwarded on click.
        View view = (View) finder.a(source, R.id.baby_sex, "field 'babySex' and method 'onClick'");
        target.babySex = (TextView) finder.a(view, R.id.baby_sex, "field 'babySex'");
        view.setOnClickListener(new d_2() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = (View) finder.a(source, R.id.baby_birthday, "field 'babyBirthday' and method 'onClick'");
        target.babyBirthday = (TextView) finder.a(view1, R.id.baby_birthday, "field 'babyBirthday'");
        view1.setOnClickListener(new d_2() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = (View) finder.a(source, R.id.city, "field 'city' and method 'onClick'");
        target.city = (TextView) finder.a(view2, R.id.city, "field 'city'");
        view2.setOnClickListener(new d_2() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Next is not kept as a field. It only forwards clicks.
        View view3 = (View) finder.a(source, R.id.next_btn, "method 'onClick'");
        view3.setOnClickListener(new d_2() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners set in bind stay on the views.
        target.babyNickEt = null;
        target.babySex = null;
        target.babyBirthday = null;
        target.city = null;
    }
}
