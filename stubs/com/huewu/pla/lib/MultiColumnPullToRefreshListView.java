// Stand-in for huewu's PLA library (com.huewu.pla.lib.MultiColumnPullToRefreshListView): the
// scrolling view of MultiColumnListView.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;

public class MultiColumnPullToRefreshListView extends MultiColumnListView {

    public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
