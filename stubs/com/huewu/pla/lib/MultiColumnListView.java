// Stand-in for huewu's PLA library (com.huewu.pla.lib.MultiColumnListView): a vertically
// scrolling list of two columns, with a gap of getDividerHeight() between the items of a column.
// Nothing built sets its adapter.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

public class MultiColumnListView extends ScrollView {

    private final LinearLayout[] columns = new LinearLayout[2];
    private final int dividerHeight;
    private ListAdapter adapter;

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerHeight = (int) (4 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }
}
