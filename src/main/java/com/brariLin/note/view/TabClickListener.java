/*
 * Keeps one tab ToggleButton active in ExpandTabView. A click unchecks the previous button if it
 * differs, records the clicked button and its Integer tag as the current position, and refreshes
 * the tabs. It notifies the button listener only if the button ended up checked.
 */
package com.brariLin.note.view;

import android.view.View;
import android.widget.ToggleButton;

class TabClickListener implements View.OnClickListener {

    final ExpandTabView tabView;

    TabClickListener(ExpandTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View view) {

        ToggleButton tButton = (ToggleButton) view;

        // Clicking the already-current button skips the uncheck, so its own toggle state decides
        // whether it opens or closes.
        if (ExpandTabView.getCurrentButton(tabView) != null && ExpandTabView.getCurrentButton(tabView) != tButton) {
            ExpandTabView.getCurrentButton(tabView).setChecked(false);
        }
        ExpandTabView.setCurrentButton(tabView, tButton);
        // The button's tag must be an Integer, or the cast throws ClassCastException.
        ExpandTabView.setCurrentPosition(tabView, (Integer) ExpandTabView.getCurrentButton(tabView).getTag());
        tabView.refreshTabs();

        // A click that unchecks the button still refreshes the tabs but sends no callback.
        if (ExpandTabView.getOnButtonClickListener(tabView) != null && tButton.isChecked()) {
            ExpandTabView.getOnButtonClickListener(tabView).onClick(ExpandTabView.getCurrentPosition(tabView));
        }
    }

}
