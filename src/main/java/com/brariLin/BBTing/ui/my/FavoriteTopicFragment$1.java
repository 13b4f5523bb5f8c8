package com.brariLin.BBTing.ui.my;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.brariLin.BBTing.bean.circle.TopicResult;
import com.brariLin.BBTing.utils.ToastUtil;

/**
 * pageView holds the request offset, not a view count, and 0 means first page.
 */
class FavoriteTopicFragment$1 extends BaseHttpRequestCallback<TopicResult> {
  final  FavoriteTopicFragment fragment;
        final  int pageView;

    FavoriteTopicFragment$1(FavoriteTopicFragment fragment,int pageView){
        this.fragment=fragment;
        this.pageView=pageView;
    }
    @Override
    public void  onStart(){
        super.onStart();
    }
    @Override
    public  void onFinish(){
        super.onFinish();
        fragment.dismissProgress();
        // The same cleanup also runs after success or failure, so both calls must tolerate
        // repeats.
        if (fragment.listView!=null){
            fragment.listView.onRefreshComplete();
        }}

    @Override
    protected void onSuccess(TopicResult result){
        super.onSuccess(result);
        // Any nonzero error keeps the current list and shows the server message.
        if (result.getError()==0){
            if (pageView==0){
                fragment.adapter.clear();
            }
            // With null data on offset 0, the list stays cleared and empty.
            if (result.getData() !=null){
                fragment.adapter.addItems(result.getData());
            }
        }else {
            ToastUtil.showMsg(result.getMessage());
        }
        fragment.dismissProgress();
        if (fragment.listView!=null){
            fragment.listView.onRefreshComplete();
        }}

        @Override
        public void onFailure(int errorNo, String msg){
            super.onFailure(errorNo, msg);
            fragment.dismissProgress();
            if (fragment.listView!=null){
                fragment.listView.onRefreshComplete();
            }
            ToastUtil.showMsg(msg);
        }
    }
