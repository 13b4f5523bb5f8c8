/*
 * Opens the reply screen for the current question, passing the activity's qid and the user id as
 * strings in the intent extras.
 */
package com.brariLin.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.BBTing.R;
import com.brariLin.common.data.GlobalVariables;

class TopicDetailsReplyListener implements View.OnClickListener {
    final TopicDetailsActivity activity;

    TopicDetailsReplyListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 评论界面
        System.out.println("点了。。。。。。。。");
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("qid", activity.qidString);
        // No login check is made here, so when no user is set the uid extra is whatever USER_ID
        // holds, turned into a string.
        b.putString("uid", GlobalVariables.USER_ID + "");
        intent.putExtras(b);
        intent.setClass(activity, ReplyActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
