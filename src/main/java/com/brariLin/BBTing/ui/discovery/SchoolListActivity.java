/*
 * Shows a pull-to-refresh list of schools loaded page by page over HTTP and opens a detail screen
 * for a tapped row. onCreateExecute binds the list, installs the adapter and listeners, then
 * requests the first page. Pull-down reloads from offset 0, and pull-up asks for the next page
 * starting at the current item count. Every request goes through getSchoolList, whose callback
 * shows and hides progress, ends the refresh animation, and either replaces or appends the
 * adapter's rows. The adapter field is shared by the click handler, both refresh handlers and the
 * request callback.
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
import com.brariLin.BBTing.bean.school.SchoolData;
import com.brariLin.BBTing.bean.school.SchoolListResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;
    /**
     * Holds every loaded school; its count is the offset used for the next page.
     */
    SchoolListAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_list;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Must run before lvContent is used, because the field stays null until binding.
        ButterKnife.bind(this);
        adapter = new SchoolListAdapter(this, new ArrayList<SchoolData>(), R.layout.list_item_school);
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped school's id to SchoolDetailsActivity under the extra key "id".
                SchoolListActivity.this.startActivity(new Intent(SchoolListActivity.this, SchoolDetailsActivity.class).putExtra("id", adapter.getItem((int) id).getId()));
            }
        });
        // BOTH turns on both gestures, so pull-down and pull-up each reach a callback below.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        lvContent.setOnRefreshListener(this);
        // The adapter starts empty, so this first request uses offset 0 and takes the replace
        // branch in onSuccess.
        getSchoolList(adapter.getCount());
    }

    /**
     * The page size is fixed at 10 and count is the offset; for example, with 20 rows shown, a
     * pull-up formats 10 and 20 into the schoolList pattern and appends the results.
     */
    private void getSchoolList(final int count) {
        HttpRequest.get(String.format(UrlUtils.schoolList, 10, count), new BaseHttpRequestCallback<SchoolListResult>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Success and failure also stop the progress and refresh indicator; doing it here
                // as well covers any path that ends the request.
                dismissProgress();
                lvContent.onRefreshComplete();
            }

            @Override
            protected void onSuccess(SchoolListResult response) {
                super.onSuccess(response);
                dismissProgress();
                lvContent.onRefreshComplete();
                // Only an error value of 0 is treated as a usable page; any other value shows the
                // server's message and leaves the rows unchanged.
                if (response.getError() == 0) {
                    // Offset 0 means an initial load or pull-down, so old rows are cleared first
                    // to avoid duplicates; any other offset appends.
                    if (count == 0) {
                        adapter.clear();
                        adapter.addItems(response.getData());
                    } else {
                        adapter.addItems(response.getData());
                    }
                } else {
                    ToastUtil.showMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                dismissProgress();
                ToastUtil.showMsg(msg);
                lvContent.onRefreshComplete();
            }
        });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getSchoolList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Using the current row count as the offset asks the server for the items right after
        // those already shown.
        getSchoolList(adapter.getCount());
    }

    /**
     * Fills one list_item_school row from a SchoolData item through the shared ViewHolder.
     */
    class SchoolListAdapter extends CommonAdapter<SchoolData> {

        public SchoolListAdapter(Context context, List<SchoolData> data, int resId) {
            super(context, data, resId);
        }

        @Override
        public void convert(ViewHolder helper, SchoolData item) {
            helper.setText(R.id.expert_name, item.getName());
            helper.setText(R.id.phone, item.getTel());
            // GONE rather than INVISIBLE, so uncertified rows take no space for the badge, and
            // recycled rows never keep a stale badge.
            if (item.getIs_certified()) {
                helper.setVisible(R.id.is_certified, View.VISIBLE);
            } else {
                helper.setVisible(R.id.is_certified, View.GONE);
            }
            helper.setText(R.id.area, item.getArea());
            // Passes the avatar's medium URL and a GlideCircleTransform through the call chain
            // that ends at the row's avatar ImageView.
            m.a(SchoolListActivity.this).a(item.getAvatar().getMedium()).a(new BitmapTransformation[]{new GlideCircleTransform(SchoolListActivity.this)}).a((ImageView) helper.getView(R.id.avatar));

        }
    }
}
