/*
 * Cancel callback for a ProgressView that only writes a log entry; it does not stop any request or
 * touch the activity it holds.
 */
package com.brariLin.circle;

import android.util.Log;

import com.brariLin.common.myview.ProgressView;

class TopicDetailsCancelListener implements ProgressView.OnCancelListener {
    final TopicDetailsActivity activity;

    TopicDetailsCancelListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(ProgressView progress) {
        Log.i("progress", "cancel");

    }

}
