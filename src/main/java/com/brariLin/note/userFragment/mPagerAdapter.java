/*
 * Pages a ViewPager over the view list held by UserHomeFragment, read through its static
 * getPageViews accessor on every call. Each page's key object is the view itself.
 */
package com.brariLin.note.userFragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class mPagerAdapter extends PagerAdapter {

    private final UserHomeFragment fragment;

    public mPagerAdapter(final UserHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        // The page count follows the fragment's list live, so changing it needs a
        // notifyDataSetChanged on this adapter.
        return UserHomeFragment.getPageViews(fragment).size();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is found by position, not by the passed object, so the list must still hold the
        // same view at that index.
        container.removeView(UserHomeFragment.getPageViews(fragment).get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(UserHomeFragment.getPageViews(fragment).get(position));
        return UserHomeFragment.getPageViews(fragment).get(position);
    }

}
