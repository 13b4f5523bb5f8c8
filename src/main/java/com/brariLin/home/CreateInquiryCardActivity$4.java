package com.brariLin.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 *城市选择
 */
class CreateInquiryCardActivity$4 implements AdapterView.OnItemSelectedListener {
    
	final CreateInquiryCardActivity activity;
	
	CreateInquiryCardActivity$4(CreateInquiryCardActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * Stores whatever city text is picked. The confirm button ignores the location while this
	 * value equals "城市选择".
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
		// An item was selected. You can retrieve the selected item using
		// parent.getItemAtPosition(pos)
		Spinner spinner = (Spinner) parent;
		String s = (String) spinner.getItemAtPosition(pos);
		CreateInquiryCardActivity._access$402(activity, s);
		
		 
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Another interface callback
	}
}
