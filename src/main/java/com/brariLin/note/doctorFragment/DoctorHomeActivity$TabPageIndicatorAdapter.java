/*
 * Feeds the doctor home screen's four-page pager with home, question, post and focus-list pages,
 * each built fresh from the activity passed in at construction.
 */
package com.brariLin.note.doctorFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPageIndicatorAdapter extends FragmentPagerAdapter {
	       private final DoctorHomeActivity activity;
		public TabPageIndicatorAdapter(FragmentManager fm,DoctorHomeActivity activity) {
			super(fm);
			this.activity=activity;
		}

		@Override
		public Fragment getItem(int position) {
			// Positions 0 to 3 map to the pages in that order; getCount returns 4, so the blank
			// Fragment branch is only reached for an out-of-range index.
			return position == 0 ? new DoctorHomeFragment(activity,DoctorHomeActivity.getDoctorInfo(activity))
					                  : position==1?new DoctorQuestionFragment(activity)
					                  : position == 2 ? new DoctorPostFragment(activity)
					                  : position == 3 ? new DoctorFocusListFragment(activity,2,DoctorHomeActivity.getFocusInfo(activity))
					                  : new Fragment();
		}

		@Override
		public int getCount() {
			return 4;
		}
	}
