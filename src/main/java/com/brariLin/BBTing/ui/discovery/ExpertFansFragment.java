/*
 * Fans tab of the expert details screen. It inflates a grid layout, binds lvContent and attaches
 * an OwnerAdapter that starts with an empty list and the expert-fans row layout. The activity's
 * pager adapter calls setId with the expert id before the fragment is shown.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.ui.circle.OwnerAdapter;

import java.util.ArrayList;

/**
 * 专家-粉丝
 */
public class ExpertFansFragment extends BaseFragment {
    @Bind(R.id.lv_content)
    PullToRefreshGridView lvContent;

    private View rootView;
    private int id;

    public void setId(int id) {
        this.id = id;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the returned root has no layout params from a container.
        rootView = View.inflate(getActivity(), R.layout.layout_grid_view, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Relies on lvContent having been bound in onCreateViewExecute. The adapter starts with an
        // empty list.
        lvContent.setAdapter(new OwnerAdapter(getContext(), new ArrayList<>(), R.layout.list_item_expert_fans));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears lvContent, so the destroyed view is no longer referenced.
        ButterKnife.unbind(this);
    }
}
