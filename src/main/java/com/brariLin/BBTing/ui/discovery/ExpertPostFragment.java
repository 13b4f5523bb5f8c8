/*
 * Shows a paged, pull-to-refresh list of the articles and topics posted by one school or expert,
 * and opens the matching detail screen on tap. The owner calls setId before the fragment is
 * created, so the owner id and type are in place when the first page loads. onCreateExecute builds
 * the adapter and fires the first request at offset 0. Pulling down reloads from offset 0, and
 * pulling up asks for the next page starting at the current item count. Each reply either replaces
 * the adapter contents (offset 0) or appends to them. The ButterKnife binding made in
 * onCreateViewExecute is released in onDestroyView, which is why the callbacks null-check
 * lvContent.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.Bind;

import butterknife.ButterKnife;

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
import com.brariLin.BBTing.bean.article.TopicArticleData;
import com.brariLin.BBTing.bean.article.TopicArticleResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the articles and topics posted by a school (type 0) or an expert (type 1).
 */
public class ExpertPostFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2{

    /**
     * Injected by ButterKnife.bind in onCreateViewExecute and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.lv_content) PullToRefreshListView lvContent;

    ExpertPostAdapter adapter;

    private View rootView;

    /**
     * Chooses the endpoint in getArticleList: 0 uses the school article list and 1 uses the expert
     * article list.
     */
    private int type;

    private int id;

    /**
     * Must be called before the fragment's create step, because getArticleList(0) runs there and
     * reads both fields.
     */
    public void setId(int id,int type){
        this.id = id;
        this.type = type;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.layout_list_view, null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        adapter = new ExpertPostAdapter(getContext(),new ArrayList<TopicArticleData>(),R.layout.list_item_favorite);
        lvContent.setAdapter(adapter);
        lvContent.setOnRefreshListener(this);
        // BOTH enables pull-down (reload) and pull-up (next page), which arrive through the
        // OnRefreshListener2 callbacks below.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up by the row id passed to the listener. Issue type 2 opens
                // the article screen with the article id, issue type 1 opens the topic screen with
                // the topic id, and any other type does nothing.
                if (((TopicArticleData) adapter.getItem((int) id)).getIssue_type()==2)
                    startActivity(new Intent(getActivity(), ArticleDetailActivity.class).
                            putExtra("id",((TopicArticleData) adapter.getItem((int) id)).getArticle_id()));
                else if(((TopicArticleData) adapter.getItem((int) id)).getIssue_type()==1)
                    startActivity(new Intent(getActivity(), TopicDetailActivity.class).
                            putExtra("id",((TopicArticleData) adapter.getItem((int) id)).getTopic_id()));

            }
        });
        getArticleList(0);
    }

    /**
     * Requests one page of 10 entries starting at offset. The id, page size and offset are
     * formatted into the URL template chosen by type.
     */
    private void getArticleList(final int offset) {
        String url = "";
        if (type == 0)
            url = String.format(UrlUtils.schoolArticleList,id, 10,offset);
        else if (type == 1)
            url = String.format(UrlUtils.expertArticleList, id, 10, offset);
        HttpRequest.get(url, new BaseHttpRequestCallback<TopicArticleResult>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                // Clears the pull-to-refresh spinner. The null check covers a reply that arrives
                // after onDestroyView has unbound the list.
                if (lvContent != null) lvContent.onRefreshComplete();
            }

            @Override
            protected void onSuccess(TopicArticleResult result) {
                super.onSuccess(result);
                dismissProgress();
                if (lvContent != null) lvContent.onRefreshComplete();
                if (result.getError() == 0) {
                    // Offset 0 is a full reload, so stale rows are cleared first. A later page
                    // that comes back null or empty adds nothing and only shows a fixed toast.
                    if (offset==0) {
                        adapter.clear();
                        adapter.addItems(result.getData());
                    }else if(result.getData()==null||result.getData().size()==0){
                        ToastUtil.showMsg("已经全部加载完成");
                    }else{
                        adapter.addItems(result.getData());
                    }
                } else {
                    // A nonzero error code leaves the list unchanged and shows the server's
                    // message.
                    ToastUtil.showMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                dismissProgress();
                ToastUtil.showMsg(msg);
                if (lvContent != null) lvContent.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getArticleList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next page starts after what is already shown. For example, with 20 rows loaded, the
        // request asks for 10 entries from offset 20.
        getArticleList(adapter.getCount());
    }

    /**
     * Fills each list_item_favorite row by issue type. Both types set the title, type icon and
     * page views and hide the author name. Only topics (type 1) show a comment count; articles
     * (type 2) hide it.
     */
    static class ExpertPostAdapter extends CommonAdapter<TopicArticleData>{

        public ExpertPostAdapter(Context context, List<TopicArticleData> dates, int itemLayoutId) {
            super(context, dates, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, TopicArticleData data) {
            if (data.getIssue_type()==2) {
                holder.setText(R.id.title_view, data.getTitle());
                holder.setImageResource(R.id.type,R.mipmap.expert_post_article);
                holder.setVisible(R.id.author_name,View.GONE);
                holder.setText(R.id.page_view,data.getPageview()+"");
                holder.setVisible(R.id.comment_no,View.GONE);
            }else if(data.getIssue_type()==1){
                holder.setText(R.id.title_view, data.getTitle());
                holder.setImageResource(R.id.type,R.mipmap.expert_post_topic);
                holder.setVisible(R.id.author_name,View.GONE);
                holder.setText(R.id.page_view,data.getPageview()+"");
                holder.setVisible(R.id.comment_no,View.VISIBLE);
                holder.setText(R.id.comment_no,data.getComment_no()+"");
            }
        }
    }

}
