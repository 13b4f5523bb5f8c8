/*
 * Shows the user's favorite topics or favorite articles in a pull-to-refresh list, depending on a
 * position value fixed when the fragment is created. Position decides which adapter is built and
 * which loader runs. Both loaders build the favorites URL from the current user's token, a page
 * size of 10 and an offset, then pass the response to a static callback that holds the fragment.
 * Resume and pull-down reload from offset 0, so the adapter is cleared before the new items are
 * added. Pull-up requests from the current item count and appends. Tapping a row opens the detail
 * screen for that item's id.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.article.ArticleData;
import com.brariLin.BBTing.bean.article.ArticleListResult;
import com.brariLin.BBTing.bean.circle.TopicData;
import com.brariLin.BBTing.bean.circle.TopicResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.ui.discovery.ArticleDetailActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FavoriteTopicFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    private View rootView;
    // 0: favorite topics, 1: favorite articles
    private int position ;
    /**
     * Position is stored both in the field and in the arguments bundle. onCreateExecute reads it
     * back from the arguments, so a fragment the system rebuilds through the no-argument
     * constructor keeps its list type.
     */
    public static FavoriteTopicFragment newInstance(int position){
        FavoriteTopicFragment fragment = new FavoriteTopicFragment(position);
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the system re-creates the fragment; position then comes from the arguments.
     */
    public FavoriteTopicFragment(){
    }

    /**
     * When arguments exist, onCreateExecute replaces this value with the stored argument and uses
     * the field only as the default.
     */
    @SuppressLint("ValidFragment")
    public FavoriteTopicFragment(int position){
        this.position=position;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.layout_pull_to_list_view, null);
        // Fills listView from the inflated root; onDestroyView clears it again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Bind(R.id.list_view)
    PullToRefreshListView listView;
    /**
     * Only the adapter that matches position is ever created and the other stays null, so each use
     * of either adapter sits behind the same position check.
     */
    TopicAdapter adapter;
    ArticleAdapter articleAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // listView is null before binding and after onDestroyView unbinds it, so a resume in those
        // states skips the reload. A reload starts again at offset 0 and replaces the list when it
        // succeeds.
        if(listView!=null){
            if(position ==0){
                getTopicList(0);
            }else if(position==1){
                getArticleList(0);
            }

        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The current field value is the fallback when the bundle has no position key.
            position = getArguments().getInt("position", position);
        }
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        // Any position other than 0 or 1 builds no adapter and loads nothing.
        if(position==0){
            List<TopicData> list = new ArrayList<TopicData>();
            adapter = new TopicAdapter(getContext(), list, R.layout.list_item_favorite);
            listView.setAdapter(adapter);

            getTopicList(0);

        }else if(position==1){
            List<ArticleData> list = new ArrayList<ArticleData>();
            articleAdapter = new ArticleAdapter(getContext(), list, R.layout.list_item_favorite);
            listView.setAdapter(articleAdapter);

            getArticleList(0);
        }



    }

    // favorite type 1 = topics, page size 10
    private void getTopicList(final int offset) {

        showProgress();
        // The favoriteList format is filled in order with the favorite type, the token, the page
        // size and the offset. getCurrentUser is dereferenced directly, so a current user must
        // exist.
        String url =String.format(UrlUtils.favoriteList, 1, SharedPreUtil.getInstance().getCurrentUser().getToken(),
                10,offset);
        // The callback receives the offset so it can tell a first page, which clears and then
        // adds, from a later page, which appends.
        HttpRequest.get(url, new TopicPageCallback(this, offset));
    }

    // favorite type 3 = articles, page size 10
    private void getArticleList(final int offset) {
        showProgress();
        String url =String.format(UrlUtils.favoriteList, 3, SharedPreUtil.getInstance().getCurrentUser().getToken(),
                10,offset);
        HttpRequest.get(url, new ArticlePageCallback(this, offset));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets listView back to null, which the resume check and the callbacks' null checks depend
        // on.
        ButterKnife.unbind(this);
    }

    /**
     * Fills list_item_favorite rows for topics with the title, author name, page views and comment
     * count as text, and hides the type view.
     */
    class TopicAdapter extends CommonAdapter<TopicData> {
        public TopicAdapter(Context context, List<TopicData> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, TopicData item) {
            holder.setText(R.id.title_view,item.getTitle());
            holder.setVisible(R.id.type,View.GONE);
            holder.setText(R.id.author_name,item.getAuthor().getName());
            holder.setText(R.id.page_view,item.getPageview()+"");
            holder.setText(R.id.comment_no,item.getComment_no()+"");
        }
    }
    /**
     * Uses the same row layout as topics, but the page_view slot shows the creation time and both
     * the type view and the comment count are hidden.
     */
    class ArticleAdapter extends CommonAdapter<ArticleData> {
        public ArticleAdapter(Context context, List<ArticleData> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ArticleData item) {

            holder.setText(R.id.title_view,item.getTitle());
            holder.setVisible(R.id.type,View.GONE);
            holder.setText(R.id.author_name,item.getAuthor());
            holder.setText(R.id.page_view,item.getCreated_time());
            holder.setVisible(R.id.comment_no,View.GONE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if(position ==0){
            getTopicList(0);
        }else if(position==1){
            getArticleList(0);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The offset is the number of items already shown. With 20 loaded, the request asks for 10
        // more starting at offset 20, and the callback appends them.
        if(position ==0){
            getTopicList(adapter.getCount());
        }else if(position==1){
            getArticleList(articleAdapter.getCount());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
        // The row id is cast to int and used as the adapter index, and the matching item's id is
        // passed to the detail screen under the key "id".
        if(position==0){
            startActivity(new Intent(getActivity(), TopicDetailActivity.class)
                    .putExtra("id",adapter.getItem((int) id).getId()));
        }else if(position==1){
            startActivity(new Intent(getActivity(), ArticleDetailActivity.class)
                    .putExtra("id", articleAdapter.getItem((int) id).getId()));
        }
    }

    /**
     * Holds the fragment and the offset of the request it serves; a pageView of 0 marks a fresh
     * first page.
     */
    static class TopicPageCallback extends BaseHttpRequestCallback<TopicResult> {
      final  FavoriteTopicFragment fragment;
            final  int pageView;

        TopicPageCallback(FavoriteTopicFragment fragment,int pageView){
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
            if (fragment.listView!=null){
                fragment.listView.onRefreshComplete();
            }}

        @Override
        protected void onSuccess(TopicResult result){
            super.onSuccess(result);
            // An error of 0 means success. With offset 0 the adapter is cleared first, so a
            // refresh that returns 10 topics leaves exactly those 10; a null data list on a first
            // page leaves the list empty.
            if (result.getError()==0){
                if (pageView==0){
                    fragment.adapter.clear();
                }
                if (result.getData() !=null){
                    fragment.adapter.addItems(result.getData());
                }
            }else {
                // Any nonzero error shows the server message and leaves the list as it was.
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

           /**
            * Follows the same flow as TopicPageCallback but fills the article adapter.
            */
           static class ArticlePageCallback extends BaseHttpRequestCallback<ArticleListResult> {
               final  FavoriteTopicFragment fragment;
               final  int pageView;

               ArticlePageCallback(FavoriteTopicFragment fragment,int pageView){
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
                   if (fragment.listView!=null){
                       fragment.listView.onRefreshComplete();
                   }}

               @Override
               protected void onSuccess(ArticleListResult result){
                   super.onSuccess(result);
                   if (result.getError()==0){
                       if (pageView==0){
                           fragment.articleAdapter.clear();
                       }
                       // Prints the fragment's TAG and the received article data to standard
                       // output before the items are added.
                       System.out.println(fragment.TAG+"2:"+result.getData());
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
                   super.onFailure(errorNo, msg);
                   fragment.dismissProgress();
                   if (fragment.listView!=null){
                       fragment.listView.onRefreshComplete();
                   }
                   ToastUtil.showMsg(msg);
               }
               }
}
