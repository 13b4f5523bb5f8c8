package com.brariLin.homePage.doctorFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.NewCircleDetailActivity;
import com.brariLin.NewCircle.model.CircleQuestion;
import com.brariLin.common.utils.TimeUtil;

import java.util.LinkedList;

/**
 * The questions a doctor or a school posted: title, author, time and answer count; a tap opens
 * the question.
 */
public class DoctorPostAdapter extends BaseAdapter {

	private Activity activity;
	private LinkedList<CircleQuestion> questionList;

	public DoctorPostAdapter(Activity activity, LinkedList<CircleQuestion> questionList) {
		this.activity = activity;
		this.questionList = questionList;
	}

	@Override
	public int getCount() {
		return questionList.size();
	}

	@Override
	public Object getItem(int position) {
		return questionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item;
		if (convertView == null) {
			item = new Item();
			convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_my_post, null);
			item.title = (TextView) convertView.findViewById(R.id.title);
			item.userName = (TextView) convertView.findViewById(R.id.user_name);
			item.time = (TextView) convertView.findViewById(R.id.time);
			item.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
			convertView.setTag(item);
		} else {
			item = (Item) convertView.getTag();
		}
		final CircleQuestion question = questionList.get(position);
		item.title.setText(question.questionContent);
		item.userName.setText(question.user.userName);
		item.time.setText(TimeUtil.HandleTime(question.addTime));
		item.commentCount.setText(question.answerCount);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putString("qid", question.questionId);
				intent.putExtras(b);
				intent.setClass(activity, NewCircleDetailActivity.class);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	static class Item {
		private TextView title;
		private TextView userName;
		private TextView time;
		private TextView commentCount;
	}
}
