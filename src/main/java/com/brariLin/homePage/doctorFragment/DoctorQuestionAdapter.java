/*
 * Fills each list row from a HomePageQuestion: the question text, the author's name and avatar, an
 * answer line and the month-day update time. It keeps row views in a holder stored on the view
 * tag, so recycled rows skip inflation.
 */
package com.brariLin.homePage.doctorFragment;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.model.QuestionDetail;
import com.brariLin.common.myview.JustifyTextView;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.homePage.model.HomePageQuestion;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;

/**
 * 大师问题页的adapter
 * 
 * 
 */

public class DoctorQuestionAdapter extends BaseAdapter {
	/**
	 * The same LinkedList object the owning fragment passes in. The fragment adds to it and then
	 * calls notifyDataSetChanged.
	 */
	private LinkedList<HomePageQuestion> data;
	private Activity activity;

	public DoctorQuestionAdapter(Activity activity,
			LinkedList<HomePageQuestion> data) {
		super();
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the HomePageQuestion; rows read their data through
		// data.get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Question holder = null;
		// Inflates and looks up the child views only for a new row; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			holder = new Question();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.listitem_question_answer, null);
			holder.ask = (JustifyTextView) convertView.findViewById(R.id.ask);
			holder.icon = (CircleImageView) convertView
					.findViewById(R.id.professor_icon);// 对方头像
			holder.name = (TextView) convertView
					.findViewById(R.id.professor_name);// 对方名字
			holder.answer = (JustifyTextView) convertView.findViewById(R.id.answer);//对方的回答
			holder.time = (TextView) convertView.findViewById(R.id.time);// 问题时间
			convertView.setTag(holder);

		} else {
			holder = (Question) convertView.getTag();
		}
		HomePageQuestion circleQuestion = data.get(position);
		//提问人的问题
		holder.ask.setText(circleQuestion.questionContent);
		
		holder.name.setText(circleQuestion.user.userName);
		// 对方的头像图片
		ImageLoader.getInstance().displayImage(circleQuestion.user.avatarFile,
				holder.icon);
		//显示回答
		holder.answer.setText(circleQuestion.questionContent);
		// The answer view ends up showing the last questionDetail entry: an image entry blanks it,
		// and a text entry shows its HTML. With no entries it keeps questionContent.
		int size=circleQuestion.questionDetail.size();
		for(int i=0;i<size;i++)
		{
			QuestionDetail questionDetail = circleQuestion.questionDetail.get(i);
			if (questionDetail.isImg()) {
				holder.answer.setText("");
			}
			else {
				holder.answer.setText(Html.fromHtml(questionDetail.getContent()));
				
			}
		}
		// 问题更新日期
		holder.time.setText(TimeUtil.getStrTimeMonthDay(circleQuestion.updateTime));
		
		return convertView;
	}

	/**
	 * Row view holder; each field is set once at inflation and reused for every position the row
	 * later shows.
	 */
	static class Question {
		private CircleImageView icon;// 头像
		private TextView name;// 姓名
		private JustifyTextView ask;// 圈子问题
		private JustifyTextView answer;//专家的回答
		private TextView time;// 日期

	}

	

}
