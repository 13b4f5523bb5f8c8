/*
 * Click handler that posts a focus request for the id it was built with, or opens the login screen
 * when no user name is set.
 */
package com.brariLin.circle;

import android.content.Intent;
import android.view.View;

import com.brariLin.BBTing.R;
import com.brariLin.common.data.GlobalVariables;
import com.brariLin.common.utils.DoFocus;
import com.brariLin.loginAndRegister.LoginActivity;

class TopicFocusClickListener implements View.OnClickListener {
	final TopicAdapter adapter;
	final String id;

	TopicFocusClickListener(TopicAdapter adapter, String id) {
		this.adapter = adapter;
		this.id = id;
	}

	@Override
	public void onClick(View v) {

		if (GlobalVariables.USER_NAME != null) {
			String url = "http://api.circle.example/api/focus_topic";
			DoFocus doFocusWork = new DoFocus(adapter.context, url,
					GlobalVariables.USER_ID + "", id, null);
			if (doFocusWork.doFocus()) {
			}
		} else {
			adapter.context.startActivity(new Intent(adapter.context,LoginActivity.class));
			adapter.context.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}

	}

}
