/*
 * Click handler that ignores which view was clicked and asks the held XListView to start loading
 * more.
 */
package com.brariLin.common.xListView;

import android.view.View;

class XListViewClickListener implements View.OnClickListener {
    final XListView xListView;

    XListViewClickListener(XListView xListView0) {
        xListView = xListView0;
    }

    @Override
    public void onClick(View v) {
        xListView.startLoadMore();
    }
}
