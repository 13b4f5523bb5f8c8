/*
 * Runs once after layout. It records the header content's measured height in the multi-column
 * list's mHeaderViewHeight, then removes itself from the view tree observer so later layouts don't
 * overwrite it.
 */
package com.brariLin.common.xListView;

import android.view.ViewTreeObserver;

class XMultiColumnListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XMultiColumnListView listView;

    XMultiColumnListViewLayoutListener(XMultiColumnListView xMultiColumnListView) {
        listView = xMultiColumnListView;
    }

    @Override
    public void onGlobalLayout() {
        listView.mHeaderViewHeight = listView.mHeaderViewContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
