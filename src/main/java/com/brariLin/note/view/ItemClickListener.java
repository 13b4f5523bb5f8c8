/*
 * Turns a clicked row into a selection on its TextAdapter and forwards that position to the
 * adapter's item listener, if one is set.
 */
package com.brariLin.note.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final TextAdapter textAdapter;

    ItemClickListener(TextAdapter textAdapter) {
        this.textAdapter = textAdapter;
    }

    @Override
    public void onClick(View view) {
        // The row's tag must be an Integer position, or the cast throws ClassCastException.
        TextAdapter.storeSelectedPosition(textAdapter, (Integer) view.getTag());
        // The stored value is read back, so the adapter and the listener always get the same
        // position.
        textAdapter.setSelectedPosition(TextAdapter.getSelectedPosition(textAdapter));
        if (TextAdapter.getOnItemClickListener(textAdapter) != null) {
            TextAdapter.getOnItemClickListener(textAdapter).onItemClick(view, TextAdapter.getSelectedPosition(textAdapter));
        }
    }

}
