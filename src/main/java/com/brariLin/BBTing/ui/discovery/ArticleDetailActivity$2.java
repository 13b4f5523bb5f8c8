package com.brariLin.BBTing.ui.discovery;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.brariLin.BBTing.bean.article.ArticleDetailResult;
import com.brariLin.BBTing.utils.ToastUtil;

/**
 * Handles the article detail response. Progress shown in onStart is dismissed on every outcome.
 */
class ArticleDetailActivity$2 extends BaseHttpRequestCallback<ArticleDetailResult> {
    final ArticleDetailActivity activity;

    ArticleDetailActivity$2(ArticleDetailActivity activity) {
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
            // Each success sets a new adapter holding the content list and the title for the
            // header row.
            this.activity.articleContentList.setAdapter(this.activity.new ArticleDetailAdapter(result.getData().getContent(), result.getData().getTitle()));
            // The initial favourite state comes from this response, so the button matches the
            // server before any click.
            this.activity.collectBtn.setSelected(result.getData().getIs_favored());
            return;
        }
        ToastUtil.showMsg(result.getMessage());
    }

    public void onStart() {
        super.onStart();
        this.activity.showProgress();
    }
}
