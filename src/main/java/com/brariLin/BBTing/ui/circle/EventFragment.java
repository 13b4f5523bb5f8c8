package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.m;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.event.EventData;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of events loaded ten at a time. Pulling down reloads from the start, and pulling up appends
 * the next page.
 */
public class EventFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    private boolean isPrepared;
    @Bind(R.id.list_view)
    PullToRefreshListView listView;
    EventAdapter adapter;
    private View rootView;

    public static EventFragment newInstance() {
        EventFragment f = new EventFragment();
        return f;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.layout_pull_to_list_view, null);
        ButterKnife.bind(EventFragment.this, rootView);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(EventFragment.this, rootView);
        List<EventData> data = new ArrayList<>();
        // The adapter starts empty; the first page fills it when the request at offset 0 succeeds.
        adapter = new EventAdapter(getActivity(), data, R.layout.list_item_event);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new EventFragment$1(this));
        getEventList(0);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);

    }


    private void getEventList(final int offset) {
        // Page size is fixed at 10 and the offset is an item count. With 20 items shown, the next
        // request asks for items 20 to 29.
        String url = String.format(UrlUtils.eventList, 10, offset);
        HttpRequest.get(url, new EventFragment$2(this, offset));
    }

    class EventAdapter extends CommonAdapter<EventData> {

        public EventAdapter(Context context, List<EventData> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, EventData item) {
            helper.setText(R.id.title, item.getName());
            // Image height is two thirds of the width App reports, e.g. 1080 px wide gives 720 px
            // tall.
            helper.setLayoutParams(R.id.image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.getInstance().getWidth() * 2 / 3));
            m.a(EventFragment.this)
                    .a(item.getCover().getLarge())
                    .a((ImageView) helper.getView(R.id.image));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(EventFragment.this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getEventList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The offset equals the number of items already loaded, so it stays right only while every
        // page is appended in order.
        getEventList(adapter.getCount());
    }
}
