/*
 * Feeds the same three-part ListView as CircleAdapter, but rows from index 2 show users from
 * userList instead of questions. Row 0 binds the topic header and its follow label from
 * TopicDetail. Row 1 binds the tab switcher with the user tab marked as current, and each later
 * row shows one user's avatar, name and location. getView caches child views in a holder tag for
 * each row type and rebinds data and listeners on every call. Tapping a user row opens
 * UserHomeActivity with that user's profile fields.
 */
package com.brariLin.NewCircle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.CircleActivity;
import com.brariLin.NewCircle.model.TopicDetail;
import com.brariLin.common.utils.MyData;
import com.brariLin.homePage.model.User;
import com.brariLin.homePage.userFragment.UserHomeActivity;
import com.brariLin.netUtil.FocusTopic;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CircleAdapterUser extends BaseAdapter implements MyData {

	private List<User> userList;
	private LayoutInflater layoutInflater;
	private Activity context;
	private TopicDetail topicDetail;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	private String tId;
	/**
	 * This static is separate from CircleAdapter.focusFlag and is shared by every
	 * CircleAdapterUser. The header's join listener reads the state from its label instead.
	 */
	public static boolean focusFlag;
	
	public CircleAdapterUser(Activity context, List<User> userList, TopicDetail topicDetail, String tId) {
		this.context = context;
		this.sp = context.getSharedPreferences("userInfo", 0);
		this.editor = sp.edit();
		this.userList = userList;
		this.layoutInflater = LayoutInflater.from(context);
		this.tId = tId;
		this.topicDetail = topicDetail;
	}

	@Override
	public int getCount() {
		// Two fixed rows come before the users, so position p maps to userList index p - 2 and an
		// empty list still shows the header and tabs.
		return this.userList.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// row 0 is the topic header, row 1 the tab switcher, the rest are users
		switch (position) {
		// Returning position for 0 and 1 keeps every type within the 0..2 range that
		// getViewTypeCount declares.
		case 0:
			return position;
		case 1:
			return position;
		default:
			return 2;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		TopItem item = null;
		ViewHolder2 viewHolder2 = null;

		// A new view gets a holder tag for its type; a recycled view is only handed back for the
		// same type, so the casts below match the stored holder.
		if (convertView == null) {
			switch (type) {
			case 0:
				item = new TopItem();
				convertView = this.layoutInflater.inflate(R.layout.circle_list_head, null);
				item.topicPic = (CircleImageView) convertView.findViewById(R.id.topic_pic);
				item.title = (TextView) convertView.findViewById(R.id.topic_title);
				item.topicNum = (TextView) convertView.findViewById(R.id.topic_num);
				item.CirclePeopleNum = (TextView) convertView.findViewById(R.id.topic_people_num);
				item.todayRefresh = (TextView) convertView.findViewById(R.id.today_refresh);
				item.join = (TextView) convertView.findViewById(R.id.join);
				convertView.setTag(item);
				break;
			case 1:
				viewHolder = new ViewHolder();
				convertView = this.layoutInflater.inflate(R.layout.circle_center_layout, null);
				viewHolder.topic = (TextView) convertView.findViewById(R.id.topic);
				viewHolder.user = (TextView) convertView.findViewById(R.id.user);
				convertView.setTag(viewHolder);
				break;
			case 2:
				viewHolder2 = new ViewHolder2();
				convertView = layoutInflater.inflate(R.layout.listitem_focus_user, null);
				viewHolder2.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
				viewHolder2.userName = (TextView) convertView.findViewById(R.id.user_name);
				viewHolder2.userSex = (ImageView) convertView.findViewById(R.id.sex);
				viewHolder2.info = (TextView) convertView.findViewById(R.id.info);
				viewHolder2.location = (TextView) convertView.findViewById(R.id.location);
				convertView.setTag(viewHolder2);
				break;
			}
		} else {
			switch (type) {
			case 0:
				item = (TopItem) convertView.getTag();
				break;
			case 1:
				viewHolder = (ViewHolder) convertView.getTag();
				break;
			case 2:
				viewHolder2 = (ViewHolder2) convertView.getTag();
				break;
			}
		}
		switch (type) {
		case 0:
			item.title.setText(this.topicDetail.topicTitle);
			ImageLoader.getInstance().displayImage(this.topicDetail.topicPic, item.topicPic);
			if(this.topicDetail.isFocus) {
				item.join.setText("已关注");
				item.join.setTextColor(this.context.getResources().getColor(R.color.white));
				focusFlag = this.topicDetail.isFocus;
			} else {
				item.join.setText("+  关注");
				item.join.setTextColor(this.context.getResources().getColor(R.color.white));
				focusFlag = this.topicDetail.isFocus;
			}
			item.join.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The followed state passed to FocusTopic comes from the label's exact text at
					// click time, not from topicDetail.
					FocusTopic focusTopic = new FocusTopic(context, tId, "已关注".equals(((TextView) v).getText().toString()));
					focusTopic.doFocus((TextView) v);
				}
			});
			item.topicNum.setText("话题:" + this.topicDetail.allUpdate);
			item.CirclePeopleNum.setText("圈友:" + this.topicDetail.focusCount);
			item.todayRefresh.setText("今日更新:" + this.topicDetail.todayUpdate);
			break;
		case 1:
			// These backgrounds are set on every bind of row 1 to mark the user tab as the current
			// one.
			viewHolder.user.setBackgroundResource(R.drawable.button_linear2);
			viewHolder.topic.setBackgroundColor(context.getResources().getColor(R.color.head_changed_gray));
			// The topic tab acts only when CircleActivity's flag is 1, setting it to 0 and loading
			// list content 0; a click while the flag is already 0 does nothing.
			viewHolder.topic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (CircleActivity.instance.flag) {
					case 1:
						CircleActivity.instance.flag = 0;
						CircleActivity.instance.setListContent(0);
						break;
					case 0:
						break;
					}
				}
			});
			break;
		case 2:
			// final so the row click listener captures this user; the listener is replaced on each
			// bind, so a recycled row opens the user it now shows.
			final User user = userList.get(position - 2);
			ImageLoader.getInstance().displayImage(user.avatarFile, viewHolder2.userIcon);
			viewHolder2.userName.setText(user.userName);
			// Province and city each count as missing when null, empty or the text "null". Both
			// present gives "province city", one present gives just that one, and neither clears
			// the text so a recycled row drops its old location.
			if (user.province == null || user.province.equals("") || user.province.equals("null")) {
				if (user.city != null && !user.city.equals("") && !user.city.equals("null"))
					viewHolder2.location.setText(user.city);
				else
					viewHolder2.location.setText("");
			} else {
				if (user.city == null || user.city.equals("") || user.city.equals("null"))
					viewHolder2.location.setText(user.province);
				else
					viewHolder2.location.setText(user.province + " " + user.city);
			}
			// The six profile fields go to UserHomeActivity as string extras exactly as stored,
			// including null values.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					Bundle b = new Bundle();
					b.putString("sex", user.sex);
					b.putString("uid", user.uid);
					b.putString("user_name", user.userName);
					b.putString("avatar_file", user.avatarFile);
					b.putString("province", user.province);
					b.putString("city", user.city);
					i.setClass(context, UserHomeActivity.class);
					i.putExtras(b);
					context.startActivity(i);
				}
			});
			break;
		}
		return convertView;
	}

	/**
	 * Caches the header row's child views; it is stored as the tag of a type-0 view.
	 */
	static class TopItem {
		private TextView title;
		private TextView topicNum;
		private TextView CirclePeopleNum;
		private TextView todayRefresh;
		private TextView join;
		private CircleImageView topicPic;
	}
	
	/**
	 * Caches the two tab labels of row 1; here both are bound, since the user tab is marked and
	 * the topic tab gets the click listener.
	 */
	static class ViewHolder {
		private TextView topic;
		private TextView user;
	}

	/**
	 * Caches a user row's child views; userSex and info are looked up but not bound in this
	 * adapter.
	 */
	static class ViewHolder2 {
		public ImageView userIcon;
		public TextView userName;
		public ImageView userSex;
		public TextView info;
		public TextView location;
		
	}

}
