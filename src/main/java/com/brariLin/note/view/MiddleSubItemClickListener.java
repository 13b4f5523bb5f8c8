/*
 * Records the clicked second-level entry as ViewMiddle's selected text and passes it on to the
 * select listener. Unlike the left and right lists, the text is stored even when no listener is
 * set.
 */
package com.brariLin.note.view;

import android.view.View;

class MiddleSubItemClickListener implements OnItemClickListener {

    final ViewMiddle viewMiddle;

    MiddleSubItemClickListener(ViewMiddle viewMiddle) {
        this.viewMiddle = viewMiddle;
    }

    @Override
    public void onItemClick(View view, int position) {
        ViewMiddle.setSelectedText(viewMiddle, ViewMiddle.getSubList(viewMiddle).get(position));
        if (ViewMiddle.getOnSelectListener(viewMiddle) != null) {
            ViewMiddle.getOnSelectListener(viewMiddle).getValue(ViewMiddle.getSelectedText(viewMiddle));
        }
    }
}
