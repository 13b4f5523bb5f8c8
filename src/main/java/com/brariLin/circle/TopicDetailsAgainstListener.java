/*
 * Click handler for one answer's vote-against control. A logged-in user's click posts a vote on
 * the stored answer id through DoAgainstOrAgree; otherwise the login screen opens with a slide
 * transition.
 */
package com.brariLin.circle;

import android.content.Intent;
import android.view.View;

import com.brariLin.common.data.GlobalVariables;
import com.brariLin.common.utils.DoAgainstOrAgree;
import com.brariLin.loginAndRegister.LoginActivity;

class TopicDetailsAgainstListener implements View.OnClickListener {
    final TopicDetailsAdapter adapter;
    final String aid;

    TopicDetailsAgainstListener(TopicDetailsAdapter adapter, String aid) {
        this.adapter = adapter;
        this.aid = aid;
    }

    @Override
    public void onClick(View v) {

        if (GlobalVariables.USER_NAME != null) {
            String url = "http://api.circle.example/api/answer_vote";
            // The last argument "-1" is what separates this listener from the agree listener,
            // which sends "1" to the same URL.
            DoAgainstOrAgree doAgainstOrAgree = new DoAgainstOrAgree(adapter.context, url, GlobalVariables.USER_ID + "", aid, "-1");
            doAgainstOrAgree.doAgainstOrAgree();
        } else {
            adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
            adapter.context.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
