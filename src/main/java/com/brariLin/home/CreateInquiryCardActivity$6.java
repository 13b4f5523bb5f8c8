/*
 * Confirm handler for the location dialog: when neither stored value equals its placeholder, 省份选择
 * or 城市选择, it shows province and city joined with no separator in the _access$500 view and writes
 * them onto the _access$100 object through setProvince and setCity.
 */
package com.brariLin.home;

import android.app.Dialog;
import android.view.View;

class CreateInquiryCardActivity$6 implements View.OnClickListener {
	
	final CreateInquiryCardActivity activity;

	final Dialog locationDialog;

	CreateInquiryCardActivity$6(CreateInquiryCardActivity activity, Dialog dialog) {
		this.activity = activity;
		this.locationDialog = dialog;
	}

	public void onClick(View v) {
		
		// apply the location only once both a province and a city have been picked
		if (!CreateInquiryCardActivity._access$200(activity).equals("省份选择")&&!CreateInquiryCardActivity._access$400(activity).equals("城市选择")) {
			CreateInquiryCardActivity._access$500(activity).setText(CreateInquiryCardActivity._access$200(activity)+CreateInquiryCardActivity._access$400(activity));
			CreateInquiryCardActivity._access$100(activity).setProvince(CreateInquiryCardActivity._access$200(activity));
			CreateInquiryCardActivity._access$100(activity).setCity(CreateInquiryCardActivity._access$400(activity));
		} 
		
		// Dismissal runs after the check whatever its outcome, so a half-filled choice closes the
		// dialog without saving anything.
		locationDialog.dismiss();
	}
}
