/*
 * A small dialog with a spinner and a message, built in code with no layout resource; the padding
 * is sized in dp through ScreenTools. It offers a cancel callback that passes the ProgressView
 * itself instead of a DialogInterface. Its dismiss is guarded, so callers such as BaseActivity can
 * close it without first checking that it is showing.
 */
package com.brariLin.common.myview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress dialog: a spinner and a message. Cancelling it (back key) tells the
 * ProgressView.OnCancelListener.
 */
public class ProgressView extends Dialog {

	public interface OnCancelListener {
		void onCancel(ProgressView progressView);
	}

	public ProgressView(Context context, String message) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// 16 dp of padding on every side of the dialog, and between the spinner and the text; at
		// density 2 this is 32 px.
		int pad = ScreenTools.instance(context).dip2px(16);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		text.setPadding(pad, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
	}

	/**
	 * An overload, not an override, because it takes this class's listener type. It wraps that
	 * listener in Dialog's own cancel listener; a null listener makes cancelling do nothing.
	 */
	public void setOnCancelListener(final OnCancelListener listener) {
		super.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.onCancel(ProgressView.this);
				}
			}
		});
	}

	@Override
	public void dismiss() {
		// Calling dismiss twice, or on a dialog that was never shown, does nothing.
		if (isShowing()) {
			super.dismiss();
		}
	}
}
