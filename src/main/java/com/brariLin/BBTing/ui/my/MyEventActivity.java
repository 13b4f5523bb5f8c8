/*
 * Shows the signed-in user's events as a paged pull-to-refresh list. The first page is loaded on
 * create. Pulling down reloads from offset 0 and replaces the rows, and pulling up requests the
 * page at the current row count and appends it. Tapping a row opens MyEventDetailActivity with
 * that event's id. Every request includes the current user's token, so a signed-in user is
 * required.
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
import com.brariLin.BBTing.bean.event.MyEventData;
import com.brariLin.BBTing.bean.event.MyEventResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyEventActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{


    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;

    /**
     * Holds every loaded event. Its row count doubles as the offset of the next page.
     */
    MyEventAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBarTitle.setText("我的活动");

        // Starts with an empty list; rows arrive only through getEventList.
        adapter = new MyEventAdapter(this, new ArrayList<MyEventData>(), R.layout.list_item_my_event);
        lvContent.setAdapter(adapter);

        lvContent.setOnRefreshListener(this);
        // BOTH turns on pull-down reload and pull-up paging, handled by the two refresh callbacks
        // below.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MyEventActivity.this, MyEventDetailActivity.class)
                .putExtra("id", adapter.getItem((int) id).getId()));
            }
        });

        getEventList(0);
    }


    /**
     * Fills the URL pattern with the token, a page size of 10 and the offset. Offset 0 replaces
     * the rows and any other offset appends. Example: with 10 rows loaded, a pull-up requests
     * offset 10, and an empty reply keeps the 10 rows and shows the all-loaded message.
     */
    private void getEventList(final int offset){
        HttpRequest.get(String
                .format(UrlUtils.myEventList, SharedPreUtil.getInstance().getCurrentUser().getToken(), 10, offset), new BaseHttpRequestCallback<MyEventResult>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            protected void onSuccess(MyEventResult json) {
                super.onSuccess(json);
                dismissProgress();

                // Reset before the error check, so the indicator stops in every success case.
                lvContent.onRefreshComplete();
                if (json.getError() == 0){

                    if (offset == 0){
                        adapter.clear();
                        adapter.addItems(json.getData());
                    }
                    else {
                        // A null or empty page only ends paging when the offset is nonzero. The
                        // return leaves the current rows untouched.
                        if (json.getData() == null || json.getData().size() == 0 ){
                            ToastUtil.showMsg("已经全部加载完成");
                            return;
                        }
                        adapter.addItems(json.getData());
                    }
                }
                else {
                    ToastUtil.showMsg(json.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dismissProgress();
                // The indicator is also reset on failure, so the list does not stay in its
                // refreshing state.
                lvContent.onRefreshComplete();
                ToastUtil.showMsg(strMsg);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getEventList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The row count is the next offset, so rows already shown are not fetched twice.
        getEventList(adapter.getCount());
    }

    class MyEventAdapter extends CommonAdapter<MyEventData>{

        public MyEventAdapter(Context mContext, List<MyEventData> mDatas, int itemLayoutId) {
            super(mContext, mDatas, itemLayoutId);
        }

        /**
         * Each row shows the event name and the time the user applied.
         */
        @Override
        public void convert(ViewHolder holder, final MyEventData data) {



            holder.setText(R.id.title_view, data.getActivity_name());
            holder.setText(R.id.create_time, data.getApply_time());

        }


    }
}
