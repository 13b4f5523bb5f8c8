/*
 * Maps a row click in ViewLeft to a selection. dataList supplies the display text and subDataList
 * the value at the same index, so both lists must hold the position. With no select listener
 * nothing changes, not even the selected text.
 */
package com.brariLin.note.view;

import android.view.View;

class LeftItemClickListener implements OnItemClickListener {

    final ViewLeft viewLeft;

    LeftItemClickListener(ViewLeft viewLeft) {
        this.viewLeft = viewLeft;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ViewLeft.getOnSelectListener(viewLeft) != null) {
            ViewLeft.setSelectedText(viewLeft, ViewLeft.getDataList(viewLeft).get(position));
            ViewLeft.getOnSelectListener(viewLeft).getValue(ViewLeft.getSubDataList(viewLeft).get(position),
                    ViewLeft.getDataList(viewLeft).get(position));
        }
    }
}
