/*
 * Shows a paged list of events in a pull-to-refresh list. onCreateExecute builds an empty adapter
 * and requests the first page. Pulling down reloads from offset 0, and pulling up requests the
 * page that starts at the number of rows already shown. Each request gets an EventPageCallback
 * that carries its offset: an offset-0 result replaces the rows and any other result is appended,
 * and on every outcome the callback ends the refresh animation and hides the progress shown at
 * start. Tapping a row opens EventDetailActivity with that event's id. onDestroyView unbinds
 * listView, which is why the callbacks check it for null.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.m;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.event.EventData;
import com.brariLin.BBTing.bean.event.EventListResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    private boolean isPrepared;
    @Bind(R.id.list_view)
    PullToRefreshListView listView;
    /**
     * Read and changed by the nested static listener and callback through their fragment
     * reference, not only by the fragment itself.
     */
    EventAdapter adapter;
    private View rootView;

    public static EventFragment newInstance() {
        EventFragment f = new EventFragment();
        return f;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so attaching the root is left to whatever receives the
        // returned view.
        rootView = View.inflate(getActivity(), R.layout.layout_pull_to_list_view, null);
        ButterKnife.bind(EventFragment.this, rootView);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(EventFragment.this, rootView);
        List<EventData> data = new ArrayList<>();
        adapter = new EventAdapter(getActivity(), data, R.layout.list_item_event);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new EventClickListener(this));
        getEventList(0);
        // BOTH lets the list fire both onPullDownToRefresh and onPullUpToRefresh, which this
        // fragment handles as reload and next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);

    }


    private void getEventList(final int offset) {
        // UrlUtils.eventList is formatted with the page size 10 first and the offset second; for
        // example, getEventList(20) formats 10 and 20 into the URL.
        String url = String.format(UrlUtils.eventList, 10, offset);
        HttpRequest.get(url, new EventPageCallback(this, offset));
    }

    class EventAdapter extends CommonAdapter<EventData> {

        public EventAdapter(Context context, List<EventData> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, EventData item) {
            helper.setText(R.id.title, item.getName());
            // The image height is two thirds of the App width and the width matches the parent;
            // for example, a width of 1080 gives 720-pixel covers.
            helper.setLayoutParams(R.id.image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.getInstance().getWidth() * 2 / 3));
            m.a(EventFragment.this)
                    .a(item.getCover().getLarge())
                    .a((ImageView) helper.getView(R.id.image));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, listView is null, so any callback that arrives late must skip the list.
        ButterKnife.unbind(EventFragment.this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getEventList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next offset equals the rows already held; for example, after two full pages of 10
        // the request uses offset 20.
        getEventList(adapter.getCount());
    }

    /**
     * A static class with an explicit fragment reference; it reads fragment.adapter when a row is
     * tapped.
     */
    static class EventClickListener implements AdapterView.OnItemClickListener {
        final EventFragment fragment;
        EventClickListener(EventFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row id handed to the listener, cast to int, is used as the adapter index, and
            // the chosen event's id is sent as the event_id extra.
            fragment.startActivity((new Intent(fragment.getActivity(), EventDetailActivity.class)).putExtra("event_id", ((EventData) fragment.adapter.getItem((int) id)).getId()));
        }
    }

    /**
     * Each request has its own callback that holds the offset it was made with, so a response is
     * applied as a reload or an append according to that request and not the current adapter
     * state.
     */
    static class EventPageCallback extends BaseHttpRequestCallback<EventListResult> {
        final EventFragment fragment;

        EventPageCallback(EventFragment fragment, int offset) {
            this.fragment = fragment;
            this.offset = offset;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            fragment.dismissProgress();
            // listView is null after onDestroyView, so the refresh is ended only while the view is
            // still bound.
            if(fragment.listView != null) {
                fragment.listView.onRefreshComplete();
            }
        }

        @Override
        protected void onSuccess(EventListResult eventlistresult) {
            super.onSuccess(eventlistresult);
            // An error value of 0 means success. Any other value shows the server message and
            // leaves the rows unchanged.
            if(eventlistresult.getError() == 0) {
                if(offset == 0) {
                    // Clearing before adding makes a pull-down replace the list rather than
                    // duplicate the rows already shown.
                    fragment.adapter.clear();
                    fragment.adapter.addItems(eventlistresult.getData());
                } else if(eventlistresult.getData() != null) {
                    fragment.adapter.addItems(eventlistresult.getData());
                }
            } else {
                ToastUtil.showMsg(eventlistresult.getMessage());
            }
            if(fragment.listView != null) {
                fragment.listView.onRefreshComplete();
            }
            fragment.dismissProgress();
        }

        @Override
        public void onFailure(int i,  String s) {
            super.onFailure(i, s);
            fragment.dismissProgress();
            ToastUtil.showMsg(s);
            if(fragment.listView != null) {
                fragment.listView.onRefreshComplete();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Progress is shown here and hidden again in onSuccess, onFailure and onFinish.
            fragment.showProgress();
        }

        final int offset;
    }
}
