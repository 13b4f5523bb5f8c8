/*
 * Cancel listener for the progress dialog that EditDetailsActivity shows while saving; on cancel
 * it only logs, and it keeps the activity reference without acting on it.
 */
package com.brariLin.loginAndRegister;

import android.util.Log;

import com.brariLin.common.myview.ProgressView;

class EditDetailsActivityCancelListener implements ProgressView.OnCancelListener {

   final EditDetailsActivity activity;

   EditDetailsActivityCancelListener(EditDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel(ProgressView progressView) {
      Log.i("progress", "cancel");

   }

}
