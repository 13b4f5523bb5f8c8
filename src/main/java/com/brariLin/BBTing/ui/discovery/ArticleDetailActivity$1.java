package com.brariLin.BBTing.ui.discovery;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.utils.ToastUtil;

/**
 * Handles the favourite-toggle response. The progress shown in onStart is dismissed on failure,
 * success and finish alike.
 */
class ArticleDetailActivity$1 extends BaseHttpRequestCallback<Result> {
    final ArticleDetailActivity activity;

    ArticleDetailActivity$1(ArticleDetailActivity activity) {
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
        if (result.getError() == 0) {
            // The button follows the server: status 1 selects it and any other status clears it. A
            // nonzero error leaves it unchanged and only shows the message.
            if (com.alibaba.fastjson.JSON.parseObject(result.getData()).getInteger("status").intValue() == 1) {
                this.activity.collectBtn.setSelected(true);
                return;
            }
            this.activity.collectBtn.setSelected(false);
            return;
        }
        ToastUtil.showMsg(result.getMessage());
    }

    public void onStart() {
        super.onStart();
        this.activity.showProgress();
    }
}
