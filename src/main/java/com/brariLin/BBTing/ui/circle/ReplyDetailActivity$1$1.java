package com.brariLin.BBTing.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;

/**
 * Reply button. Logged-in users open the composer for this reply with request code 1133, so a
 * RESULT_OK loads the next page. Other users go to login, and no result is awaited.
 */
class ReplyDetailActivity$1$1 implements View.OnClickListener {
    final ReplyDetailActivity$1 callback;
    ReplyDetailActivity$1$1(ReplyDetailActivity$1 callback1) {
        callback = callback1;
    }


    @Override
    public void onClick(View view) {
        if(SharedPreUtil.getInstance().isLogin()) {
            Intent intent = new Intent(callback.activity, CreateTopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("topic_tag", 1112);
            bundle.putInt("topic_id", callback.activity.topicId);
            bundle.putInt("reply_to_id", callback.activity.replyId);
            intent.putExtras(bundle);
            callback.activity.startActivityForResult(intent, 1133);
        } else {
            callback.activity.startActivity(new Intent(callback.activity, LoginActivity.class));
        }
    }
}
