/*
 * Opens the topic screen for the topic id captured at construction, using the adapter's activity.
 */
package com.brariLin.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.BBTing.R;

class TopicClickListener implements View.OnClickListener{
		/**
		 * outer adapter
		 */
		final MyAdapter adapter;
		final String id;
		
		TopicClickListener(MyAdapter adapter,String id) {
			this.adapter = adapter;
			this.id=id;
		}
		@Override

		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MyAdapter.getActivity(adapter), TopicsActivity.class);
			Bundle b = new Bundle();
			b.putString("tid", id);
			intent.putExtras(b);
			MyAdapter.getActivity(adapter).startActivity(intent);
			// This call comes right after startActivity, so the push-left animation applies to
			// this launch.
			MyAdapter.getActivity(adapter).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}

	}
