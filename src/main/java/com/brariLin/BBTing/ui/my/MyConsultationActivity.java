/*
 * Shows a paged consultation list in one of two modes, picked by the "type" intent extra: 0 is the
 * quick-consultation list and 1 is the signed-in user's own list. onCreateExecute sets the title
 * and, for type 0 only, shows a commit button that opens QuickConsultationActivity, then loads the
 * first page. Pulling down reloads from offset 0 and replaces the rows. Pulling up requests the
 * next page at the current row count and appends it. Tapping a row opens
 * MyConsultationDetailActivity with that row's id and the same type.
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
import com.brariLin.BBTing.bean.consultation.ConsultationData;
import com.brariLin.BBTing.bean.consultation.ConsultationListResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.home.QuickConsultationActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyConsultationActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{


    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;
    @Bind(R.id.commit_btn)
    View  commitBtn;

    MyConsultationAdapter adapter;

    /**
     * Read once in onCreateExecute. It chooses the title, whether the commit button is shown, and
     * whether the list request carries an access token. Any other value, including the -1 default,
     * sets neither the title nor the button.
     */
    int type;//0 快速咨询，，1 我的咨询

    @Override
    protected int getContentView() {
        return R.layout.activity_my_event;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Binding has to happen first, because every line below uses the bound views.
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", -1);
        if (type == 0){
            titleBarTitle.setText("咨询");

            // Only type 0 makes the button visible. For other types it keeps whatever visibility
            // the layout gives it.
            commitBtn.setVisibility(View.VISIBLE);
            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MyConsultationActivity.this, QuickConsultationActivity.class));
                }
            });
        }
        else if (type == 1){
            titleBarTitle.setText("我的咨询");
        }

        adapter = new MyConsultationAdapter(this, new ArrayList<ConsultationData>(), R.layout.list_item_consultation);
        lvContent.setAdapter(adapter);
        lvContent.setOnRefreshListener(this);
        // BOTH turns on pull-down and pull-up, which arrive at onPullDownToRefresh and
        // onPullUpToRefresh.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives the same type, which decides whether its own request
                // sends the access token.
                startActivity(new Intent(MyConsultationActivity.this, MyConsultationDetailActivity.class)
                .putExtra("id", adapter.getItem((int) id).getId())
                .putExtra("type", type));
            }
        });



        getConsultationList(0);
    }

    /**
     * Requests one page, putting a page size of 10 and the given offset into the URL pattern.
     * Offset 0 is a fresh load that replaces all rows, and any other offset appends. Example: with
     * 20 rows shown, a pull-up calls this with offset 20.
     */
    private void getConsultationList(final int offset){

        String url = "";

        if (type == 0){
            url = String.format(UrlUtils.myConsultation, "", 10, offset);
        }
        else if (type == 1){
            // For type 1 the first slot of the pattern gets the access-token parameter followed by
            // "&". For type 0 that slot gets an empty string. getCurrentUser() is dereferenced
            // here, so type 1 needs a signed-in user.
            url = String.format(UrlUtils.myConsultation, "access_token="+ SharedPreUtil.getInstance().getCurrentUser().getToken()+"&", 10, offset);
        }

        HttpRequest.get(url, new BaseHttpRequestCallback<ConsultationListResult>() {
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
            protected void onSuccess(ConsultationListResult json) {
                super.onSuccess(json);
                dismissProgress();
                // The pull indicator is reset before the error check, so it stops whether or not
                // the server reports an error.
                lvContent.onRefreshComplete();
                if (json.getError() == 0){

                    if (offset == 0){
                        adapter.clear();
                        adapter.addItems(json.getData());
                    }
                    else {
                        // A null or empty page at a nonzero offset means nothing more is left to
                        // load. The return keeps the rows already shown as they are.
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
                // Failures also reset the indicator; otherwise the list would stay in its
                // refreshing state.
                lvContent.onRefreshComplete();
                ToastUtil.showMsg(strMsg);
            }
        });
    }




    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getConsultationList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The current row count is used as the next offset, so rows already shown are not
        // requested again.
        getConsultationList(adapter.getCount());
    }

    class MyConsultationAdapter extends CommonAdapter<ConsultationData>{

        public MyConsultationAdapter(Context mContext, List<ConsultationData> mDatas, int itemLayoutId) {
            super(mContext, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, final ConsultationData data) {



            holder.setText(R.id.title_view, data.getContent());
            holder.setText(R.id.author_name, data.getAuthor_name());
            holder.setText(R.id.create_time, data.getCreated_time());

            // Only an is_answered value of 0 shows the not-answered icon. Any other value shows
            // the answered icon.
            if (data.getIs_answered() == 0){
                holder.setImageResource(R.id.type, R.mipmap.consultation_not_answer);
            }
            else {
                holder.setImageResource(R.id.type, R.mipmap.consultation_answered);
            }
        }


    }
}
