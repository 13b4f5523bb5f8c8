/*
 * Click handler that, for a logged-in user, sends a focus request for the adapter's question and
 * then reopens the details screen for the same qid; otherwise it opens the login screen with a
 * slide transition.
 */
package com.brariLin.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.common.data.GlobalVariables;
import com.brariLin.common.utils.DoFocus;
import com.brariLin.loginAndRegister.LoginActivity;

class DetailsDoFocusListener implements View.OnClickListener {
    final TopicDetailsAdapter adapter;
    public int position;

    public DetailsDoFocusListener(TopicDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Only records the given position in the field; onClick never reads it.
     */
    public void PCount(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (GlobalVariables.USER_NAME != null) {
            String url = "http://api.circle.example/api/focus_question";
            DoFocus doFocusWork = new DoFocus(adapter.context, url, GlobalVariables.USER_ID + "", adapter.qidString, null);
            doFocusWork.doFocus();
            // Finishes the current details activity before starting a new one with the same qid,
            // so the screen is rebuilt rather than stacked twice.
            adapter.context.finish();
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putString("qid", this.adapter.qidString);
            intent.putExtras(b);
            intent.setClass(adapter.context, TopicDetailsActivity.class);
            adapter.context.startActivity(intent);
        } else {
            // 跳到登陆页面
            adapter.context.startActivity(new Intent(adapter.context,
                    LoginActivity.class));
            adapter.context.overridePendingTransition(
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

}
