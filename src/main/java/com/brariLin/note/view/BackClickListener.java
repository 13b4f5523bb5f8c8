/*
 * Routes a click on any view it is attached to into ExpandTabView.onPressBack.
 */
package com.brariLin.note.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ExpandTabView tabView;

    BackClickListener(ExpandTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        tabView.onPressBack();
    }
}
