/*
 * Feeds the school home screen's four-page pager, creating a new fragment for each page from the
 * static SchoolHomeActivity.instance and the data its static getters return.
 */
package com.brariLin.note.SchoolFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brariLin.note.doctorFragment.DoctorFocusListFragment;
import com.brariLin.note.doctorFragment.DoctorPostFragment;

class TabPageIndicatorAdapter extends FragmentPagerAdapter {

	public TabPageIndicatorAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Pages 1 and 3 both build a focus list with the same arguments (type 2); an index past 3
		// falls back to a blank Fragment.
		return position == 0 ? new SchoolHomeFragment(SchoolHomeActivity.instance,SchoolHomeActivity.getSchoolInfo(SchoolHomeActivity.instance))
				: position == 1 ? new DoctorFocusListFragment(SchoolHomeActivity.instance,2,SchoolHomeActivity.getFocusInfo(SchoolHomeActivity.instance))
				:position==2?new DoctorPostFragment(SchoolHomeActivity.instance):position==3?new DoctorFocusListFragment(SchoolHomeActivity.instance,2,SchoolHomeActivity.getFocusInfo(SchoolHomeActivity.instance))
				: new Fragment();
	}

	@Override
	public int getCount() {
		return 4;
	}

}
