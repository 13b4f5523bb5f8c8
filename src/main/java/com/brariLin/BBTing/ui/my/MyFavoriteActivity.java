/*
 * Two-tab screen for a user's favorites: a topic tab and an article tab above a two-page
 * ViewPager. currentItem is the shared state: a tap on a tab button or a swipe of the pager sets
 * it to 0 or 1 and then calls switchBtn. switchBtn makes the tab highlight, the underline
 * visibility and the pager page all match currentItem. Both pages come from
 * FavoriteTopicFragment.newInstance with their position.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;

public class MyFavoriteActivity extends BaseActivity {

    @Bind(R.id.topic_btn_text)
    TextView topicBtnText;
    @Bind(R.id.topic_btn_view)
    View topicBtnView;
    @Bind(R.id.article_btn_text)
    TextView articleBtnText;
    @Bind(R.id.article_btn_view)
    View articleBtnView;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Valid values are 0 for the topic tab and 1 for the article tab; switchBtn does nothing for
     * any other value.
     */
    int currentItem;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Styles the topic tab as selected before the adapter is set, so the screen opens on the
        // first tab.
        currentItem = 0;
        switchBtn();

        viewPager.setAdapter(new FavoritePagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe only reports the new page here; routing it through switchBtn keeps the
                // tab styling in step with the page.
                currentItem = i;
                switchBtn();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Maps each tab button to its page index: topic_btn to 0 and article_btn to 1.
     */
    @OnClick({R.id.topic_btn, R.id.article_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //我的话题
            case R.id.topic_btn:
                currentItem = 0;
                switchBtn();
                break;
            //我的专栏
            case R.id.article_btn:
                currentItem = 1;
                switchBtn();
                break;
            default:
                break;
        }
    }

    /**
     * Each case sets both tabs and both underlines, so the previous tab never stays highlighted;
     * for example currentItem 1 selects articleBtnText, shows articleBtnView, hides topicBtnView
     * and moves the pager to page 1.
     */
    final void switchBtn() {
        switch (currentItem) {
            case 0:
                topicBtnText.setSelected(true);
                articleBtnText.setSelected(false);
                articleBtnView.setVisibility(View.INVISIBLE);
                topicBtnView.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(currentItem);
                break;
            case 1:
                topicBtnText.setSelected(false);
                articleBtnText.setSelected(true);
                articleBtnView.setVisibility(View.VISIBLE);
                topicBtnView.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(currentItem);
                break;
            default:
                break;
        }
    }

    /**
     * Page count 2 matches the two cases in switchBtn; adding a tab needs a new case there and a
     * larger count here.
     */
    class FavoritePagerAdapter extends FragmentPagerAdapter {

        public FavoritePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem passes the page position itself, so page 0 gets a fragment built with 0 and
            // page 1 one built with 1.
            return FavoriteTopicFragment.newInstance(position);
        }
    }
}
