/*
 * Lists lecture entries fetched from the server and opens a topic detail screen for the row the
 * user taps. onCreateExecute binds the views and attaches an adapter backed by an empty list. It
 * then starts one GET request, and a successful result is appended to the adapter. Each row shows
 * an issue label, a round image whose URL is built from the issue number, and the topic's title,
 * author, page views and comment count.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.circle.LectureData;
import com.brariLin.BBTing.bean.circle.LectureListResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpertInstructActivity extends BaseActivity {

    @Bind(R.id.content_list)
    ListView contentList;

    ExpertInstructAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_expert_instruct;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstance) {
        ButterKnife.bind(this);
        // The adapter starts empty, so rows appear only after getArticleList's request succeeds.
        adapter = new ExpertInstructAdapter(this, new ArrayList<LectureData>(), R.layout.list_item_expert_instruct);
        contentList.setAdapter(adapter);

        getArticleList();

        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's id is cast to int and used as the index into the adapter. The chosen
                // item's own id is passed on as the extra "id".
                startActivity(new Intent(ExpertInstructActivity.this, TopicDetailActivity.class)
                        .putExtra("id", ((LectureData) adapter.getItem((int) id)).getId()));
            }
        });
    }


    private void getArticleList() {
        // Fills the two placeholders of UrlUtils.allArticleData with 10 and 0. Nothing changes
        // these arguments, so each visit makes the same single request.
        HttpRequest.get(String.format(UrlUtils.allArticleData, 10,0 ), new BaseHttpRequestCallback<LectureListResult>() {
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
            protected void onSuccess(LectureListResult result) {
                super.onSuccess(result);
                dismissProgress();
                // An error of 0 means success, and the returned rows are added after whatever the
                // adapter already holds instead of replacing it.
                if (result.getError() == 0) {
                    adapter.addItems(result.getData());
                } else {
                    ToastUtil.showMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                dismissProgress();
                ToastUtil.showMsg(errorMsg);
            }
        });
    }

    class ExpertInstructAdapter extends CommonAdapter<LectureData> {

        public ExpertInstructAdapter(Context context, List<LectureData> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, LectureData data) {
            String avatar;
            // Issue numbers below 10 are zero-padded in the image file name
            if (data.issue_no < 10 ) {
                // For example, issue 7 gives file 07.png, while issue 12 takes the other branch
                // and gives 12.png; %1$s formats either argument as a string.
                avatar = String.format(UrlUtils.HOST + "/media/uploads/specilist/lecture/%1$s.png", "0" + data.issue_no);
            }  else {

                avatar = String.format(UrlUtils.HOST + "/media/uploads/specilist/lecture/%1$s.png", data.issue_no);
            }

            // The label is not padded, so issue 7 shows as 第7期 even though its file name is
            // 07.png.
            holder.setText(R.id.rank, "第" + data.issue_no + "期");
            m.a(ExpertInstructActivity.this)
                    .a(avatar)
                    .a(new BitmapTransformation[]{new GlideCircleTransform(ExpertInstructActivity.this)})
                    .a((ImageView) holder.getView(R.id.avatar));

            // getTopic() and its author are read without checks, so each item needs both to fill
            // the row.
            holder.setText(R.id.title_view, data.getTopic().getTitle());
            holder.setText(R.id.author, data.getTopic().getAuthor().getName());
            // Prefixing an empty string turns the numbers into text for setText.
            holder.setText(R.id.page_view, "" + data.getTopic().getPageview());
            holder.setText(R.id.comment_no, "" + data.getTopic().getComment_no());
        }
    }

}
