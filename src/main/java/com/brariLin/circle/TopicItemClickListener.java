/*
 * Click handler for one topic row that opens the details screen with the row's id as the qid extra
 * and a push-left transition.
 */
package com.brariLin.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.BBTing.R;

class TopicItemClickListener implements View.OnClickListener {
	final TopicAdapter adapter;
	final int position;
	final String id;

	TopicItemClickListener(TopicAdapter adapter, int position, String id) {
		this.adapter = adapter;
		this.position = position;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		// The debug print reads adapter.list at the stored position, so that position must still
		// be a valid index when the row is clicked.
		System.out.println("内容是：：：：" + position + "位置"
				+ adapter.list.get(position));
		/** 跳转到主题详细页 */

		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("qid", id);
		intent.putExtras(b);
		intent.setClass(adapter.context, TopicDetailsActivity.class);
		adapter.context.startActivity(intent);
		adapter.context.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

}
