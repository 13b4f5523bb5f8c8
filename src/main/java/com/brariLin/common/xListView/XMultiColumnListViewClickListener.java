/*
 * Click handler that ignores which view was clicked and calls startLoadMore on the held
 * multi-column list view.
 */
package com.brariLin.common.xListView;

import android.view.View;

class XMultiColumnListViewClickListener implements View.OnClickListener {
    final XMultiColumnListView listView;

    XMultiColumnListViewClickListener(XMultiColumnListView xMultiColumnListView) {
        listView = xMultiColumnListView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
