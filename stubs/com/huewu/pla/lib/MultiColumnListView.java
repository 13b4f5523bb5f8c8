// Stand-in for huewu's PLA library (com.huewu.pla.lib.MultiColumnListView): a vertically
// scrolling view with the list's divider height. Nothing built sets its adapter, so it shows none.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ScrollView;

public class MultiColumnListView extends ScrollView {

    private final int dividerHeight;

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerHeight = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public ListAdapter getAdapter() {
        return null;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }
}
