package com.brariLin.BBTing.ui.circle;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.brariLin.BBTing.bean.event.EventListResult;
import com.brariLin.BBTing.utils.ToastUtil;

/**
 * Handles one page of the event list; offset is the value that page was requested with.
 */
class EventFragment$2 extends BaseHttpRequestCallback<EventListResult> {
    final EventFragment fragment;

    EventFragment$2(EventFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissProgress();
        if(fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }

    @Override
    protected void onSuccess(EventListResult eventlistresult) {
        super.onSuccess(eventlistresult);
        // A non-zero error shows the server message and leaves the list as it was.
        if(eventlistresult.getError() == 0) {
            // Offset 0 replaces the whole list. Later offsets append, and a null data list adds
            // nothing.
            if(offset == 0) {
                fragment.adapter.clear();
                fragment.adapter.addItems(eventlistresult.getData());
            } else if(eventlistresult.getData() != null) {
                fragment.adapter.addItems(eventlistresult.getData());
            }
        } else {
            ToastUtil.showMsg(eventlistresult.getMessage());
        }
        // Every handler ends the refresh and hides progress, so keep them in step when one
        // changes.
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
        fragment.showProgress();
    }

    final int offset;
}
