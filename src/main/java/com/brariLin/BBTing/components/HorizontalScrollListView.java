/*
 * Shows every item of a ListAdapter side by side in one horizontal LinearLayout inside the scroll
 * view, and off-screen items are not recycled. setAdapter swaps the observed adapter. On each data
 * change the observer calls fillViews, which passes the child already at each index back as its
 * convertView.
 */
package com.brariLin.BBTing.components;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of the adapter's views, rebuilt when the adapter's data changes.
 */
public class HorizontalScrollListView extends HorizontalScrollView {

    private final LinearLayout container;
    private ListAdapter adapter;
    /**
     * Both callbacks rebuild the row from the adapter's current count, so a change and an
     * invalidation are handled alike.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Cleared before the new adapter fills in, so views built by the old adapter are never
        // handed to the new one as convertView.
        container.removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            fillViews();
        }
    }

    private void fillViews() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < container.getChildCount() ? container.getChildAt(i) : null;
            View view = adapter.getView(i, old, container);
            if (view != old) {
                if (old != null) {
                    container.removeViewAt(i);
                }
                container.addView(view, i);
            }
        }
        // Drops the children past the new count; e.g. 5 children and a count of 3 removes index 3
        // twice, and a count of 0 removes all.
        while (container.getChildCount() > count) {
            container.removeViewAt(count);
        }
    }
}
