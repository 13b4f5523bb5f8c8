/*
 * Fills the event fragment's pull-to-refresh list field from the R.id.list_view view and clears
 * that field on unbind, so the fragment holds no view once it is unbound.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with an error naming 'listView' when the layout lacks
        // this id, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
