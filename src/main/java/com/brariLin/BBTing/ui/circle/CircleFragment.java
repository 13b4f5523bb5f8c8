/*
 * Shows six tabs in a horizontal selector above a pager with six pages, and keeps the two in step.
 * Tapping a tab goes through HorizontalListAdapter.setSelection, which moves the triangle marker
 * and the pager to the same index. The pager adapter builds an EventFragment at index 1 and a
 * CircleContentFragment at every other index, recording each content page in a fragmentN field.
 * refresh reads the selector's selection to choose which field to refresh, so the selection index
 * and the pager index must stay equal. Views are bound in onCreateExecute and unbound in
 * onDestroyView.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.components.HorizontalScrollListView;
import com.brariLin.BBTing.components.NoScrollViewPager;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.utils.ScreenUtils;

public class CircleFragment extends BaseFragment {

    @Bind(R.id.circle_selector)HorizontalScrollListView circleSelector;

    @Bind(R.id.view_pager) public NoScrollViewPager pager;

    private HorizontalListAdapter adapter;
    private View rootView;

    /**
     * These are set when the pager creates or takes up the page and stay null until then.
     * There is no fragment2 because page 1 is an EventFragment.
     */
    CircleContentFragment fragment1;
    CircleContentFragment fragment3;
    CircleContentFragment fragment4;
    CircleContentFragment fragment5;
    CircleContentFragment fragment6;

    /**
     * Page shown first when the pager is set up; it starts at 0 to match the selector adapter,
     * which is created with selection 0.
     */
    private int currentId = 0;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_circle, null);
        return rootView;
    }

    /**
     * Selects tab and page 0 by the same path a tap takes, so the marker and the pager move
     * together.
     */
    public void setMoreTopic(){
        adapter.setSelection(0);
    }

    /**
     * Refreshes the content page for the current selection. Index 1 is the event page and has no
     * case, so it is left alone. Each field is set only once the pager has created or taken up
     * that page.
     */
    public void refresh(){
        switch(adapter.selection){
            case 0:
                fragment1.refresh();
                break;
            case 2:
                fragment3.refresh();
                break;
            case 3:
                fragment4.refresh();
                break;
            case 4:
                fragment5.refresh();
                break;
            case 5:
                fragment6.refresh();
                break;
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Needs rootView, which onCreateViewExecute sets, to bind circleSelector and pager before
        // they are used below.
        ButterKnife.bind(this, rootView);
        CircleFragmentAdapter adapter = new CircleFragmentAdapter(new FragmentManager(getChildFragmentManager()));
        pager.setAdapter(adapter);
        // A limit of 6 covers all six pages, so no page is destroyed when the tabs switch.
        pager.setOffscreenPageLimit(6);
        pager.setCurrentItem(currentId, false);
        this.adapter = new HorizontalListAdapter(0);
        // The selector gets full width and a fixed height of 40 dp, which ScreenUtils.dip2px turns
        // into pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , ScreenUtils.dip2px(40));
        circleSelector.setLayoutParams(params);
        circleSelector.setAdapter(this.adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through the binder this sets circleSelector and pager to null, and they stay null until
        // the next bind.
        ButterKnife.unbind(this);
    }

    /**
     * Holds the three views of one tab button. They are bound once, when the button view is first
     * inflated, and the holder is kept as that view's tag for reuse.
     */
    static class ViewHolder{
        @Bind(R.id.bg) ImageButton bg;
        @Bind(R.id.triangle) ImageView triangle;
        @Bind(R.id.title) TextView title;

        ViewHolder(View rootView){
            ButterKnife.bind(this,rootView);
        }
    }

    class CircleFragmentAdapter extends FragmentPagerAdapter{

        public CircleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Past the event page, the content index is the pager index minus one. For example,
            // position 3 builds newInstance(2) and stores it in fragment4. The default branch runs
            // only for an index outside 0 to 5, which a count of 6 rules out.
            switch(position){
                case 0:
                    fragment1 = CircleContentFragment.newInstance(0);
                    return fragment1;
                case 1:
                    // The event page is not kept in a field, so refresh and instantiateItem skip
                    // index 1.
                    return EventFragment.newInstance();
                case 2:
                    fragment3 = CircleContentFragment.newInstance(1);
                    return fragment3;
                case 3:
                    fragment4 = CircleContentFragment.newInstance(2);
                    return fragment4;
                case 4:
                    fragment5 = CircleContentFragment.newInstance(3);
                    return fragment5;
                case 5:
                    fragment6 = CircleContentFragment.newInstance(4);
                    return fragment6;
                default:
                    fragment6 = CircleContentFragment.newInstance(4);
                    return fragment6;
            }
        }

        /**
         * A page that the fragment manager restored is taken up without getItem, so the fragmentN
         * fields are set here as well.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            switch(position){
                case 0:
                    fragment1 = (CircleContentFragment) page;
                    break;
                case 2:
                    fragment3 = (CircleContentFragment) page;
                    break;
                case 3:
                    fragment4 = (CircleContentFragment) page;
                    break;
                case 4:
                    fragment5 = (CircleContentFragment) page;
                    break;
                case 5:
                    fragment6 = (CircleContentFragment) page;
                    break;
            }
            return page;
        }

        @Override
        public int getCount() {

            // Must equal the selector's count of 6, because a tab index and its page index are the
            // same number.
            return 6;
        }
    }


    class HorizontalListAdapter extends BaseAdapter {

        public int selection;
        public HorizontalListAdapter(int selection){
            this.selection = selection;
        }
        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * notifyDataSetChanged redraws every tab, so the triangle moves to the new position and
         * the click listeners are reassigned. The pager then switches pages with its default
         * animation.
         */
        public void setSelection(int position){
            selection = position;
            notifyDataSetChanged();
            pager.setCurrentItem(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh view gets a new ViewHolder stored as its tag. A recycled view already
            // carries one, which the next line reads back.
            if(convertView == null){
                convertView = App.getInstance().getInflater().inflate(R.layout.view_home_circle_btn,parent, false);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Each case sets the image and title for its tab and shows the triangle only on the
            // selected tab. Visibility is set both ways because a recycled view may still show the
            // marker from another tab.
            switch(position){
                case 0:
                    holder.bg.setImageResource(R.mipmap.bg1);
                    if(position == selection){
                        holder.triangle.setVisibility(View.VISIBLE);
                    } else{
                        holder.triangle.setVisibility(View.GONE);
                    }
                    holder.title.setText("热帖");
                    break;
                case 1:
                    holder.bg.setImageResource(R.mipmap.bg2);
                    if(position == selection){
                        holder.triangle.setVisibility(View.VISIBLE);
                    } else{
                        holder.triangle.setVisibility(View.GONE);
                    }
                    holder.title.setText("活动");
                    break;
                case 2:
                    holder.bg.setImageResource(R.mipmap.bg3);
                    if(position == selection){
                        holder.triangle.setVisibility(View.VISIBLE);
                    } else{
                        holder.triangle.setVisibility(View.GONE);
                    }
                    holder.title.setText("听力检查");
                    break;
                case 3:
                    holder.bg.setImageResource(R.mipmap.bg4);
                    if(position == selection){
                        holder.triangle.setVisibility(View.VISIBLE);
                    } else{
                        holder.triangle.setVisibility(View.GONE);
                    }
                    holder.title.setText("结果分析");
                    break;
                case 4:
                    holder.bg.setImageResource(R.mipmap.bg5);
                    if(position == selection){
                        holder.triangle.setVisibility(View.VISIBLE);
                    } else{
                        holder.triangle.setVisibility(View.GONE);
                    }
                    holder.title.setText("人工耳蜗");
                    break;
                case 5:
                    holder.bg.setImageResource(R.mipmap.bg6);
                    if(position == selection){
                        holder.triangle.setVisibility(View.VISIBLE);
                    } else{
                        holder.triangle.setVisibility(View.GONE);
                    }
                    holder.title.setText("随班就读");
                    break;
            }
            // Only unselected tabs react to taps. The selected tab's listener is cleared, which
            // also matters on recycled views, so tapping the current tab does nothing. Example:
            // with selection 2, tapping tab 4 calls setSelection(4), and the redraw leaves tab 4
            // unclickable.
            if(position!=selection){
                holder.bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelection(position);
                    }
                });
            } else{
                holder.bg.setOnClickListener(null);
            }
            return convertView;
        }
    }

}
