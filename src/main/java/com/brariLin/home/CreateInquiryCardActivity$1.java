/*
 * Serves pages from the list returned by CreateInquiryCardActivity._access$000, whose elements are
 * the page Views themselves: instantiateItem adds the element at a position to the container and
 * returns it as the page key, and destroyItem removes that same element.
 */
package com.brariLin.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class CreateInquiryCardActivity$1 extends PagerAdapter {
	
	final CreateInquiryCardActivity activity;
	
	CreateInquiryCardActivity$1(CreateInquiryCardActivity activity) {
		this.activity = activity;
	}

	public int getCount() {

		return CreateInquiryCardActivity._access$000(activity).size();
	}

	public boolean isViewFromObject(View arg0, Object arg1) {
	
		// The key returned by instantiateItem is the view itself, so comparing by identity is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) CreateInquiryCardActivity._access$000(activity).get(position));
	}

	public Object instantiateItem(ViewGroup container, int position) {

		container.addView((View) CreateInquiryCardActivity._access$000(activity).get(position));
		return CreateInquiryCardActivity._access$000(activity).get(position);
	}
}
