/*
 * Row-click callback that the list adapters invoke with the clicked view and its position.
 */
package com.brariLin.note.view;

import android.view.View;

public interface OnItemClickListener {

    public void onItemClick(View view, int position);

}
