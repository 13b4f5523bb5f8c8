/*
 * Shows one article as a list. On creation the activity reads the article id from the intent and
 * requests the article's detail; on success it installs an adapter whose first row is the title
 * and whose following rows are text or image blocks. The collect button posts the id to the
 * favorite endpoint when a user is logged in, and otherwise opens the login screen. Both requests
 * use static callbacks that hold the activity, show progress on start, dismiss it on finish,
 * failure and success, and toast the server message when error is non-zero.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.bean.article.ArticleContent;
import com.brariLin.BBTing.bean.article.ArticleDetailResult;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.List;

public class ArticleDetailActivity extends BaseActivity {
    @Bind(R.id.article_content_list)
    ListView articleContentList;
    @Bind(R.id.collect_btn)
    ImageView collectBtn;
    /**
     * Article id from the intent extra "id", or -1 when that extra is absent; it goes into the
     * detail URL and into article_id of the favorite request.
     */
    private int id;

    @Override
    protected int getContentView() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Binding has to happen before getArticleDetail, because DetailCallback writes to
        // articleContentList and collectBtn.
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", -1);
        getArticleDetail();
    }

    @OnClick(R.id.collect_btn)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect_btn:
                // With no logged-in user there is no token to send, so LoginActivity is started
                // instead and no request is made.
                if (SharedPreUtil.getInstance().isLogin()) {
                    RequestParams params = new RequestParams();
                    params.addFormDataPart("access_token", SharedPreUtil.getInstance()
                            .getCurrentUser().getToken());
                    params.addFormDataPart("article_id", id);
                    // The button state is not changed here; CollectCallback.onSuccess sets it from
                    // the server's reply.
                    HttpRequest.post(UrlUtils.favoriteTopic, params, new CollectCallback(this));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void getArticleDetail() {
        RequestParams params = new RequestParams();
        // The token is added only for a logged-in user, but the detail request is sent either way.
        if (SharedPreUtil.getInstance().isLogin()) {
            params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());
        }
        // The id is formatted into UrlUtils.articleDetail to build the request path.
        HttpRequest.get(String.format(UrlUtils.articleDetail, id), params, new DetailCallback(this));
    }


    /**
     * Holder for image-block rows (view type 0), kept in the row's tag so a recycled row skips the
     * view lookup.
     */
    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the title row and text-block rows (view type 1).
     */
    static class ViewHolder2 {
        @Bind(R.id.text)
        TextView text;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner, non-static class, so getView can pass ArticleDetailActivity.this into the m call
     * chain. Row 0 is the title, and row n shows contents[n-1].
     */
    class ArticleDetailAdapter extends BaseAdapter {

        private List<ArticleContent> contents;
        private String text;

        public ArticleDetailAdapter(List<ArticleContent> contents, String text) {
            this.contents = contents;
            this.text = text;
        }

        @Override
        public int getCount() {
            // The extra row is the title header; for example, 3 content blocks give 4 rows.
            return contents.size() + 1;
        }

        // position 0 is the title header, content items follow
        @Override
        public ArticleContent getItem(int i) {
            return i == 0 ? null : contents.get(i - 1);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 covers the header and any block whose getImage() is null; type 0 is an image
            // block. For example, contents [text, image] give types 1, 1, 0 at positions 0, 1, 2.
            return (position == 0 || getItem(position).getImage() == null) ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            // This count must match the two types above. The list then reuses a view only for rows
            // of the same type, so the tag casts in getView hold.
            return 2;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            switch (getItemViewType(position)) {
                case 0:
                    ViewHolder holder1;
                    if (view == null) {
                        view = App.getInstance().getInflater().inflate(R.layout.list_item_image, viewGroup, false);
                        holder1 = new ViewHolder(view);
                        view.setTag(holder1);
                    } else {
                        holder1 = (ViewHolder) view.getTag();
                    }
                    // The block's medium image URL and holder1.image are passed through the m call
                    // chain.
                    m.a(ArticleDetailActivity.this).a(getItem(position).getImage().getMedium())
                            .j().f().a(holder1.image);
                    break;
                case 1:
                    ViewHolder2 holder2;
                    if (view == null) {
                        view = App.getInstance().getInflater().inflate(R.layout.list_item_text, viewGroup, false);
                        holder2 = new ViewHolder2(view);
                        view.setTag(holder2);
                    } else {
                        holder2 = (ViewHolder2) view.getTag();
                    }
                    // The header and body rows share one text layout, so both branches set every
                    // style attribute. Otherwise a recycled header view would carry its centered
                    // size-16 black style into a body row, or the reverse.
                    if (position == 0) {
                        holder2.text.setText(text);
                        holder2.text.setTextColor(App.getInstance().getColor(R.color.black));
                        holder2.text.setTextSize(16);
                        holder2.text.setGravity(Gravity.CENTER);
                        holder2.text.setPadding(0, 20, 0, 0);
                    } else {
                        holder2.text.setText(getItem(position).getText());
                        holder2.text.setTextColor(App.getInstance().getColor(R.color.my_text));
                        holder2.text.setTextSize(14);
                        holder2.text.setGravity(Gravity.START);
                        holder2.text.setPadding(20, 20, 20, 20);
                    }
                    break;
            }
            return view;
        }
    }

    /**
     * Handles the reply to the favorite request and sets the collect button's selected state.
     */
    static class CollectCallback extends BaseHttpRequestCallback<Result> {
        final ArticleDetailActivity activity;

        CollectCallback(ArticleDetailActivity activity) {
            this.activity = activity;
        }

        public void onFailure(int statusCode, String info) {
            super.onFailure(statusCode, info);
            this.activity.dismissProgress();
            ToastUtil.showMsg(info);
        }

        public void onFinish() {
            super.onFinish();
            this.activity.dismissProgress();
        }

        protected void onSuccess(Result result) {
            super.onSuccess(result);
            this.activity.dismissProgress();
            // When error is 0, data is a JSON string whose integer status controls the button: 1
            // selects it, and any other value deselects it. A non-zero error leaves the button
            // unchanged and toasts the message.
            if (result.getError() == 0) {
                if (com.alibaba.fastjson.JSON.parseObject(result.getData()).getInteger("status").intValue() == 1) {
                    this.activity.collectBtn.setSelected(true);
                    return;
                }
                this.activity.collectBtn.setSelected(false);
                return;
            }
            ToastUtil.showMsg(result.getMessage());
        }

        /**
         * showProgress here is paired with dismissProgress in onFinish, onFailure and onSuccess.
         */
        public void onStart() {
            super.onStart();
            this.activity.showProgress();
        }
    }

    /**
     * Handles the detail reply: it builds the list adapter and sets the collect button's first
     * state.
     */
    static class DetailCallback extends BaseHttpRequestCallback<ArticleDetailResult> {
        final ArticleDetailActivity activity;

        DetailCallback(ArticleDetailActivity activity) {
            this.activity = activity;
        }

        public void onFailure(int statusCode, String info) {
            super.onFailure(statusCode, info);
            this.activity.dismissProgress();
            ToastUtil.showMsg(info);
        }

        public void onFinish() {
            super.onFinish();
            this.activity.dismissProgress();
        }

        protected void onSuccess(ArticleDetailResult result) {
            super.onSuccess(result);
            this.activity.dismissProgress();
            if (result.getError() == 0) {
                // activity.new is needed because ArticleDetailAdapter is an inner class tied to an
                // activity instance; the content list becomes the rows and the title becomes the
                // header.
                this.activity.articleContentList.setAdapter(this.activity.new ArticleDetailAdapter(result.getData().getContent(), result.getData().getTitle()));
                // The button's first selected state comes from the server's is_favored flag.
                this.activity.collectBtn.setSelected(result.getData().getIs_favored());
                return;
            }
            // On a non-zero error no adapter is set, so the list stays empty and only the message
            // is shown.
            ToastUtil.showMsg(result.getMessage());
        }

        public void onStart() {
            super.onStart();
            this.activity.showProgress();
        }
    }
}
