/*
 * Cancel-style click handler that only dismisses the dialog it was built with, leaving the stored
 * province, city and shown location untouched.
 */
package com.brariLin.home;

import android.app.Dialog;
import android.view.View;

class CreateInquiryCardActivity$5 implements View.OnClickListener {
	
	final CreateInquiryCardActivity activity;
	
	final Dialog locationDialog;

	CreateInquiryCardActivity$5(CreateInquiryCardActivity activity, Dialog dialog) {
		this.activity = activity;
		this.locationDialog = dialog;
	}

	public void onClick(View v) {
		locationDialog.dismiss();
	}
}
