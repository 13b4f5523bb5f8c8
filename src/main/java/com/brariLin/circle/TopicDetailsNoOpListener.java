/*
 * Click listener whose onClick is empty, so a view given it reacts to clicks with no action.
 */
package com.brariLin.circle;

import android.view.View;

class TopicDetailsNoOpListener implements View.OnClickListener {
    final TopicDetailsActivity activity;

    TopicDetailsNoOpListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
