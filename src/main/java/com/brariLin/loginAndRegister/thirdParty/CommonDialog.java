/*
 * Builds a Dialog styled with cn.smssdk's CommonDialog theme and filled with the app's
 * tpl_progress_dialog layout, and returns it without showing it.
 */
package com.brariLin.loginAndRegister.thirdParty;

import android.app.Dialog;
import android.content.Context;

import cn.smssdk.R;

public class CommonDialog {

	public static final Dialog ProgressDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.CommonDialog);
		dialog.setContentView(com.brariLin.BBTing.R.layout.tpl_progress_dialog);
		return dialog;
	}
}
