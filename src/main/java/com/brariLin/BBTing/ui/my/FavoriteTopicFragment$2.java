package com.brariLin.BBTing.ui.my;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.brariLin.BBTing.bean.article.ArticleListResult;
import com.brariLin.BBTing.utils.ToastUtil;

           /**
            * Same flow as the topic callback, but it fills articleAdapter from an
            * ArticleListResult.
            */
           class FavoriteTopicFragment$2 extends BaseHttpRequestCallback<ArticleListResult> {
               final  FavoriteTopicFragment fragment;
               final  int pageView;

               FavoriteTopicFragment$2(FavoriteTopicFragment fragment,int pageView){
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
                   // This repeats the cleanup done in onSuccess and onFailure, so dismissProgress
                   // and onRefreshComplete must be safe to call twice.
                   if (fragment.listView!=null){
                       fragment.listView.onRefreshComplete();
                   }}

               @Override
               protected void onSuccess(ArticleListResult result){
                   super.onSuccess(result);
                   if (result.getError()==0){
                       // Clearing only on offset 0 makes pull-down replace the list and pull-up
                       // append to it.
                       if (pageView==0){
                           fragment.articleAdapter.clear();
                       }
                       // The raw data is printed to standard output on every successful response.
                       System.out.println(fragment.TAG+"2:"+result.getData());
                       // With null data on offset 0, the list is left empty after the clear.
                       if (result.getData() !=null){
                           fragment.articleAdapter.addItems(result.getData());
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
                   // Failure keeps the already loaded articles and only shows msg.
                   super.onFailure(errorNo, msg);
                   fragment.dismissProgress();
                   if (fragment.listView!=null){
                       fragment.listView.onRefreshComplete();
                   }
                   ToastUtil.showMsg(msg);
               }
               }
