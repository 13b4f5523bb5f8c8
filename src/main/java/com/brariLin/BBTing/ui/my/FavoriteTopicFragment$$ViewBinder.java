package com.brariLin.BBTing.ui.my;

import a.h;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;

public class FavoriteTopicFragment$$ViewBinder<T extends FavoriteTopicFragment> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, final T target, Object source) {
        target.listView = (PullToRefreshListView) finder.a((View) finder.a(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // With listView null, onResume skips its reload until the next bind.
        target.listView = null;
    }
}
