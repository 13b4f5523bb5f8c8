package com.brariLin.application;

import android.support.v4.app.FragmentActivity;

import com.brariLin.common.myview.ProgressView;

/**
 * Base of the older screens: a progress dialog that show() opens while a request runs and
 * dismiss() closes (closing one that is not open does nothing).
 */
public class BaseActivity extends FragmentActivity {

	private ProgressView progressView;

	protected void show() {
		if (progressView == null) {
			progressView = new ProgressView(this, "请稍后...");
		}
		if (!progressView.isShowing() && !isFinishing()) {
			progressView.show();
		}
	}

	protected void dismiss() {
		if (progressView != null && progressView.isShowing()) {
			progressView.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		dismiss();
		super.onDestroy();
	}
}
