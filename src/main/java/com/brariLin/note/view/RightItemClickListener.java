/*
 * Maps a row click in ViewRight to a selection. The shown text comes from dataList and the value
 * from subDataList at the same index. When no select listener is set, the click is dropped and the
 * selected text is left as it was.
 */
package com.brariLin.note.view;

import android.view.View;

class RightItemClickListener implements OnItemClickListener {

    final ViewRight viewRight;

    RightItemClickListener(ViewRight viewRight) {
        this.viewRight = viewRight;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ViewRight.getOnSelectListener(viewRight) != null) {
            ViewRight.setSelectedText(viewRight, ViewRight.getDataList(viewRight).get(position));
            ViewRight.getOnSelectListener(viewRight).getValue(ViewRight.getSubDataList(viewRight).get(position),
                    ViewRight.getDataList(viewRight).get(position));
        }
    }
}
