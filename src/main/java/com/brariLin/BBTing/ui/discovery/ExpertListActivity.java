/*
 * Paged list of experts with pull-to-refresh in both directions. Each request asks for 10 items at
 * an offset. Pulling down reloads from offset 0 and replaces the list. Pulling up requests from
 * the current item count and appends. Tapping a row opens ExpertDetailsActivity with that expert's
 * id. ExpertListAdapter renders each row's name, experience, certification badge, organization and
 * round avatar.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.school.ExpertData;
import com.brariLin.BBTing.bean.school.ExpertListResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家列表
 */
public class ExpertListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;

    /**
     * Holds the loaded experts. Its count doubles as the offset of the next page.
     */
    ExpertListAdapter adapter;
    private ExpertData data;

    @Override
    protected int getContentView() {
        return R.layout.activity_expert_list;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        adapter = new ExpertListAdapter(this, new ArrayList<>(), R.layout.list_item_expert);
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The expert id travels as the int extra "id", which ExpertDetailsActivity reads
                // in onCreateExecute.
                startActivity(new Intent(ExpertListActivity.this, ExpertDetailsActivity.class).putExtra("id", ((ExpertData) adapter.getItem((int) id)).getId()));
            }
        });
        // BOTH enables pull-down and pull-up. This activity handles both through
        // OnRefreshListener2.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        lvContent.setOnRefreshListener(this);
        // The adapter is still empty here, so the first request uses offset 0 and goes through the
        // clearing branch.
        getExpertList(adapter.getCount());
    }

    private void getExpertList(final int offset) {
        // UrlUtils.expertList is formatted with the page size 10 first and the offset second.
        // After two pages, the offset is 20.
        HttpRequest.get(String.format(UrlUtils.expertList, 10, offset),
                new BaseHttpRequestCallback<ExpertListResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                        // Ends the pull indicator on every completed request. The success and
                        // failure callbacks also end it.
                        lvContent.onRefreshComplete();
                    }

                    @Override
                    protected void onSuccess(ExpertListResult result) {
                        super.onSuccess(result);
                        dismissProgress();
                        lvContent.onRefreshComplete();
                        if (result.getError() == 0) {
                            // Offset 0 means a refresh. With 20 items shown, pulling down clears
                            // them and leaves only the first page of up to 10.
                            if (offset == 0) {
                                adapter.clear();
                                adapter.addItems(result.getData());
                            } else {
                                adapter.addItems(result.getData());
                            }
                        } else {
                            ToastUtil.showMsg(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        super.onFailure(statusCode, errorMsg);
                        dismissProgress();
                        ToastUtil.showMsg(errorMsg);
                        lvContent.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getExpertList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Appends after the loaded rows. With 10 rows shown, the request uses offset 10.
        getExpertList(adapter.getCount());
    }

    /**
     * Fills each list_item_expert row from one ExpertData item.
     */
    class ExpertListAdapter extends CommonAdapter<ExpertData> {
        public ExpertListAdapter(Context context, List<ExpertData> mData, int layoutId) {
            super(context, mData, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ExpertData item) {
            holder.setText(R.id.expert_name, item.getName());
            holder.setText(R.id.experience, item.getExperience());
            // GONE hides the certification mark and also removes its space from the row.
            if (item.getIs_certified()) {
                holder.setVisible(R.id.is_certified, View.VISIBLE);
            } else {
                holder.setVisible(R.id.is_certified, View.GONE);
            }
            holder.setText(R.id.organization, item.getOrganization());

            // Same round-avatar chain as the details screen, ending at the row's avatar ImageView.
            m.a(ExpertListActivity.this).a(item.getAvatar().getMedium())
                    .a(new BitmapTransformation[]{new GlideCircleTransform(ExpertListActivity.this)})
                    .a((ImageView) holder.getView(R.id.avatar));
        }
    }
}
