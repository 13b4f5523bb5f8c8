/*
 * Starts a zero-distance, 400 ms scroll on the multi-column list's scroller, then invalidates the
 * list so it redraws.
 */
package com.brariLin.common.xListView;

class XMultiColumnListViewScrollRunnable implements Runnable {
    final XMultiColumnListView listView;

    XMultiColumnListViewScrollRunnable(XMultiColumnListView xMultiColumnListView) {
        listView = xMultiColumnListView;
    }

    @Override
    public void run() {
        listView.mScroller.startScroll(0, 0, 0, 0, 400);
        listView.invalidate();
    }
}
