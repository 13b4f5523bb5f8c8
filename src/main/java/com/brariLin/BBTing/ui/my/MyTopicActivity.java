/*
 * Lists the current user's own posts in a pull-to-refresh list that loads in both directions.
 * onCreateExecute binds the views, sets the title, registers this activity as refresh and item
 * click listener, attaches an empty adapter and requests offset 0. Pulling down requests offset 0
 * again and replaces the list; pulling up requests from the adapter's current count and appends.
 * Each request shows progress first and hides it, and ends the refresh animation, in the callback.
 * Tapping a row opens TopicDetailActivity with that post's id.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.circle.TopicData;
import com.brariLin.BBTing.bean.circle.TopicResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;

    /**
     * Created in onCreateExecute before the first request, so callbacks can always reach it.
     */
    TopicAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_event;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {

        ButterKnife.bind(this);

        titleBarTitle.setText("我的帖子");
        //listView的刷新监听
        lvContent.setOnRefreshListener(this);
        //listView的子项点击事件
        lvContent.setOnItemClickListener(this);
        //加载模式
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        //创建适配器
        adapter = new TopicAdapter(this, new ArrayList<TopicData>(), R.layout.list_item_favorite);

        //给listView设置适配器
        lvContent.setAdapter(adapter);
        //请求数据
        getTopicList(0);

    }

    /**
     * page is an item offset, not a page number: the pull-up handler passes the current item
     * count, for example 10 after the first load of ten rows.
     */
    private void getTopicList(final int page) {
        // Progress is shown here rather than in onStart, so it opens as soon as the request is
        // built.
        showProgress();
        // The token, the constant 10 and the offset fill UrlUtils.myTopic in that order.
        HttpRequest.get(String.format(UrlUtils.myTopic, SharedPreUtil.getInstance().getCurrentUser().getToken(), 10, page), new BaseHttpRequestCallback<TopicResult>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish repeats the progress and refresh cleanup from onSuccess and onFailure,
                // so the list stops its refresh animation whichever way the request ends.
                dismissProgress();
                lvContent.onRefreshComplete();
            }

            @Override
            protected void onSuccess(TopicResult data) {
                super.onSuccess(data);
                if (data.getError() == 0) {
                    // Only a request for offset 0 clears the adapter first, so a pull-down
                    // replaces the rows while a pull-up adds after them.
                    if (page == 0) {
                        adapter.clear();
                    }
                    // A successful reply without data leaves the list as it is.
                    if (data.getData() != null) {
                        adapter.addItems(data.getData());
                    }
                } else {
                    ToastUtil.showMsg(data.getMessage());
                }
                dismissProgress();
                lvContent.onRefreshComplete();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                dismissProgress();
                lvContent.onRefreshComplete();
                ToastUtil.showMsg(msg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's reported id is used as the adapter index, so the tapped row's id must match
        // its position in the adapter.
        startActivity(new Intent(this, TopicDetailActivity.class)
                .putExtra("id", adapter.getItem((int) id).getId()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getTopicList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Passing getCount as the offset means the next request starts right after the rows
        // already shown.
        getTopicList(adapter.getCount());
    }

    class TopicAdapter extends CommonAdapter<TopicData> {

        public TopicAdapter(Context mContext, List<TopicData> mDatas, int layoutId) {
            super(mContext, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, TopicData topic) {
            holder.setText(R.id.title_view, topic.getTitle());
            holder.setVisible(R.id.type, View.GONE);
            holder.setText(R.id.author_name, topic.getCreated_time());
            holder.setText(R.id.page_view, "" + topic.getPageview());
            holder.setText(R.id.comment_no, "" + topic.getComment_no());
        }
    }
}
