/*
 * Lists every topic circle in a scrolling list, one row per TopicTemp, with a cached Topic holder
 * per row view. Each bind fills the row's image, title and update count, then attaches a fresh
 * click listener. That listener opens CircleActivity for the row's topic id under the "tid" key.
 */
package com.brariLin.BBTing.NewCircle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.NewCircle.CircleActivity;
import com.brariLin.BBTing.NewCircle.model.TopicTemp;
import com.brariLin.BBTing.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CircleListAdapter extends BaseAdapter {
	private List<TopicTemp> data;
	private Activity context; 
	
	public CircleListAdapter(Activity context ,List<TopicTemp> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Topic topic = null;
		if (convertView == null) {
			topic = new Topic();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.circle_list_activity_item, null);
			topic.topicPic = (CircleImageView) convertView
					.findViewById(R.id.topic_pic);
			topic.topicTitle = (TextView) convertView.findViewById(R.id.title);
			topic.rankNum = (TextView) convertView.findViewById(R.id.rank_num);
			topic.freshNum = (TextView) convertView
					.findViewById(R.id.fresh_num);
			topic.hotTopic = (TextView) convertView.findViewById(R.id.hot_topic);
			convertView.setTag(topic);
		} else {
			topic = (Topic) convertView.getTag();
		}
		// Every field is rebound on each call, so a recycled row never keeps data from the topic
		// it showed before.
		ImageLoader.getInstance().displayImage(data.get(position).topicPic,topic.topicPic);
		topic.topicTitle.setText(data.get(position).topicTitle);
		// The rank view is hidden on every row, and hotTopic is looked up but never filled here.
		topic.rankNum.setVisibility(View.INVISIBLE);
		// The count is shown as plain text, with no "更新" suffix as in the grid.
		topic.freshNum.setText(""+data.get(position).count);
		// The id is copied into a final local so the anonymous listener captures this row's topic
		// id rather than the position.
		final String id = data.get(position).topicId;
		// A new listener replaces the previous one on recycled views, so a click always targets
		// the topic currently bound.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();
					intent.setClass(context, CircleActivity.class);
					Bundle b = new Bundle();
					b.putString("tid", id);
					intent.putExtras(b);
					context.startActivity(intent);
			}
		});
		return convertView;
	}

	class Topic
	{
		private CircleImageView topicPic;
		private TextView topicTitle;
		private TextView rankNum;
		private TextView freshNum;
		private TextView hotTopic;
	}
}
