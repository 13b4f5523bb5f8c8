/*
 * Supplies four tabs, each a new MainFragment for the topic id at the same index as its title.
 */
package com.brariLin.circle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brariLin.application.FragmentMainActivity;

public class TabAdapter extends FragmentPagerAdapter {
		
	public String[] TITLES;
	
	public String[] TOPICIDS;

	private final FragmentMainActivity activity;
	public TabAdapter(FragmentManager fm, FragmentMainActivity activity) {
		super(fm);
		this.activity=activity;
		TITLES = new String[] { "助听", "康复", "听力训练", "初有聋儿" };
		TOPICIDS= new String[]{"2","3","4","15"};
	}

	@Override
	public Fragment getItem(int index) {
		
		// TITLES and TOPICIDS are parallel arrays, so index 2 gives topic "4" under the third
		// title, and index must stay below 4.
		Fragment fg = new MainFragment(TOPICIDS[index],activity);
		return fg;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo wraps any non-negative position, so position 5 shows the title at index 1.
		return TITLES[position % TITLES.length];
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}
}
