/*
 * Binds the list_view view into the fragment's listView field, failing when the layout lacks that
 * view, and sets the field back to null on unbind.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class FavoriteTopicFragment$$ViewBinder<T extends FavoriteTopicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
