/*
 * Pages a ViewPager over a list of views held by the fragment and read through getPageViews on
 * every call. Each page's view is its own key: instantiateItem adds the view at that position and
 * returns it, and isViewFromObject tests identity.
 */
package com.brariLin.note.hospitalFragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class HospitalHomeFragment$mPagerAdapter extends PagerAdapter {
    final HospitalHomeFragment fragment;

    public HospitalHomeFragment$mPagerAdapter(HospitalHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        boolean result = false;
        // Reference equality works because instantiateItem returns the page view itself as the
        // key.
        if(view == object) {
            result = true;
        }
        return result;
    }

    @Override
    public int getCount() {
        // The count follows the list's current size.
        return HospitalHomeFragment.getPageViews(this.fragment).size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, not the passed object; both name the same view while the list is
        // unchanged.
        container.removeView(((View)HospitalHomeFragment.getPageViews(this.fragment).get(position)));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = HospitalHomeFragment.getPageViews(this.fragment).get(position);
        // The view at the position is added to the container and also returned as its key.
        container.addView(((View)page));
        return page;
    }
}
