/*
 * Opens a three-tab pager over two ReplyListFragment instances and a ChatAllHistoryFragment,
 * starting on the tab chosen by the launching intent. onCreate stores instance, reads the tab and
 * calls setFragment, which builds the fragments in title order, ties the ViewPager to the
 * TabPageIndicator and selects the start page.
 */
package com.brariLin.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.viewpagerIndicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Three tabs: replies, notifications and private chats. instance holds the most recently created
 * activity until it is destroyed.
 */
public class NotificationCenterActivity extends BaseActivity {

    private List<Fragment> fragmentList;
    private ChatAllHistoryFragment chatFragment;
    private ReplyListFragment notificationFragment;
    private ReplyListFragment replyListFragment;
    private int currentId;
    /**
     * Read by other code to reach the live activity; see onDestroy for when it is cleared.
     */
    public static NotificationCenterActivity instance;
    private ViewPager pager;
    private TabPageIndicator indicator;
    private final static String[] TITLE = new String[]{"回复","通知","私信"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
        instance = this;
        pager = (ViewPager)findViewById(R.id.pager);
        indicator = (TabPageIndicator)findViewById(R.id.indicator);
        String type = getIntent().getExtras().getString("type");
        // The "type" extra is a 1-based numeric string, so "1" opens replies at index 0 and "3"
        // opens private chats at index 2; a non-numeric value makes parseInt throw here.
        currentId = Integer.parseInt(type)-1;
        setFragment();
    }

    @Override
    protected void onDestroy() {
        // Clears only when it still points at this activity, so destroying an older instance does
        // not wipe the reference held for a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void setFragment(){
        // Construction order must match TITLE, since getItem returns fragmentList by position: 0
        // replies, 1 notifications, 2 chats.
        replyListFragment = new ReplyListFragment(0);
        notificationFragment = new ReplyListFragment(1);
        chatFragment = new ChatAllHistoryFragment();
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(replyListFragment);
        fragmentList.add(notificationFragment);
        fragmentList.add(chatFragment);

        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
                getSupportFragmentManager());

        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.setCurrentItem(currentId);
        // The page listener goes on the indicator and keeps currentId equal to the selected tab
        // index.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                currentId = arg0;

            }

        });
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is always below getCount, which is TITLE.length, so the modulo leaves it
            // unchanged, e.g. 2 % 3 = 2.
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }
}
