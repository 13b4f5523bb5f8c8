/*
 * Wires the home fragment's pull-to-refresh list to its layout: bind looks up the required view by
 * id and casts it into the target's field, and unbind clears that field.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_refresh_list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.home_refresh_list_view, "field 'listView'");
    }

    public void unbind(T target) {
        target.listView = null;
    }
}
