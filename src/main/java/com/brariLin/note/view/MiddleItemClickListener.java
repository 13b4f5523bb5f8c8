/*
 * Fills ViewMiddle's second-level list from the clicked first-level entry: the sub list is
 * cleared, refilled with that entry's collection, and its adapter notified.
 */
package com.brariLin.note.view;

import android.view.View;

class MiddleItemClickListener implements OnItemClickListener {

    final ViewMiddle viewMiddle;

    MiddleItemClickListener(ViewMiddle viewMiddle) {
        this.viewMiddle = viewMiddle;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions beyond dataList are ignored instead of throwing.
        if (position < ViewMiddle.getDataList(viewMiddle).size()) {
            ViewMiddle.getSubList(viewMiddle).clear();
            ViewMiddle.getSubList(viewMiddle).addAll(ViewMiddle.getDataList(viewMiddle).get(position));
            ViewMiddle.getSubAdapter(viewMiddle).notifyDataSetChanged();
        }
    }
}
