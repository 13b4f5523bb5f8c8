/*
 * Click handler that sends a focus request for the adapter's topic id when a user name is set, and
 * otherwise opens the login screen with a push-left transition.
 */
package com.brariLin.circle;

import android.content.Intent;
import android.view.View;

import com.brariLin.BBTing.R;
import com.brariLin.common.data.GlobalVariables;
import com.brariLin.common.utils.DoFocus;
import com.brariLin.loginAndRegister.LoginActivity;

class TopicDoFocusListener implements View.OnClickListener {
	final TopicAdapter adapter;
	public int position;

	TopicDoFocusListener(TopicAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Stores the position only; the click path never reads it.
	 */
	public void PCount(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (GlobalVariables.USER_NAME != null) {
			String url = "http://api.circle.example/api/focus_topic";
			DoFocus doFocusWork = new DoFocus(adapter.context, url,
					GlobalVariables.USER_ID + "", null, adapter.tid);
			doFocusWork.doFocus();
		} else {
			adapter.context.startActivity(new Intent(adapter.context,
					LoginActivity.class));
			adapter.context.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}

}
