/*
 * One-shot layout listener. After the first global layout, when sizes are known, it copies the
 * header content's height into the XListView's mHeaderViewHeight, prints it and unregisters
 * itself.
 */
package com.brariLin.common.xListView;

import android.view.ViewTreeObserver;

class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView xListView;

    XListViewLayoutListener(XListView xListView0) {
        xListView = xListView0;
    }

    @Override
    public void onGlobalLayout() {
        xListView.mHeaderViewHeight = xListView.mHeaderViewContent.getHeight();
        System.out.println("GetmHeadViewHeight = " + xListView.mHeaderViewHeight);
        xListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
