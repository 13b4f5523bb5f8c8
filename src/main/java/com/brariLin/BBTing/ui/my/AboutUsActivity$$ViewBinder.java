package com.brariLin.BBTing.ui.my;

import a.h;

import android.view.View;
import android.widget.TextView;

import com.brariLin.BBTing.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, final T target, Object source) {
        target.versionCode = (TextView) finder.a((View) finder.a(source, R.id.version_code, "field 'versionCode'"), R.id.version_code, "field 'versionCode'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view reference once the activity is unbound.
        target.versionCode = null;
    }
}
