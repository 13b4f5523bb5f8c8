/*
 * Finishes the details activity on click; the transition is set right after finish so the closing
 * screen slides out to the right.
 */
package com.brariLin.circle;

import android.view.View;

/*返回按钮响应*/
class TopicDetailsBackListener implements View.OnClickListener {
    final TopicDetailsActivity activity;

    TopicDetailsBackListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
