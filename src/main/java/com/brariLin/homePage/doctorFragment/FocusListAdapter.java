/*
 * Shows a list of users, each row with an avatar, a name and a location line built from province
 * and city. Tapping a row opens UserHomeActivity with that user's fields in the intent extras. Row
 * views are reused through a holder stored on the view tag.
 */
package com.brariLin.homePage.doctorFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.homePage.model.User;
import com.brariLin.homePage.userFragment.UserHomeActivity;

import java.util.LinkedList;

/**
 * 会员列表的adapter
 * 
 * 
 */

public class FocusListAdapter extends BaseAdapter {
	private LinkedList<User> data;
	private Activity activity;

	public FocusListAdapter(Activity activity, LinkedList<User> data) {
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
		// Returns the index rather than the User; rows read their data through data.get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.listitem_focus_user, null);
			holder = new ViewHolder();
			holder.userIcon = (ImageView) convertView
					.findViewById(R.id.user_icon);
			holder.userName = (TextView) convertView
					.findViewById(R.id.user_name);
			holder.userSex = (ImageView) convertView.findViewById(R.id.sex);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.location = (TextView) convertView.findViewById(R.id.location);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(data.get(position).avatarFile,
				holder.userIcon);
		holder.userName.setText(data.get(position).userName);
		// A province or city counts only if it is non-null, non-empty and not the literal text
		// "null". Examples: province A with city "null" shows "A"; A and B show "A B"; only city B
		// shows "B"; neither shows nothing.
		if (data.get(position).province != null
				&& !data.get(position).province.equals("")
				&& !data.get(position).province.equals("null")) {
			if (data.get(position).city == null
					|| data.get(position).city.equals("")
					|| data.get(position).city.equals("null")) {
				holder.location.setText(data.get(position).province);
			} else {
				holder.location.setText(data.get(position).province + " " + data.get(position).city);
			}
		} else {
			if (data.get(position).city != null
					&& !data.get(position).city.equals("")
					&& !data.get(position).city.equals("null")) {
				holder.location.setText(data.get(position).city);
			} else {
				// The empty text must be set explicitly, because a recycled row would otherwise
				// keep the previous user's location.
				holder.location.setText("");
			}
		}

		// A new listener is attached on each bind, capturing this call's position, so a recycled
		// row opens the user it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// These bundle keys are what UserHomeActivity receives as extras; province and
				// city are passed raw, even when they hold "null".
				bundle.putString("sex", data.get(position).sex);
				bundle.putString("uid", data.get(position).uid);
				bundle.putString("user_name", data.get(position).userName);
				bundle.putString("avatar_file", data.get(position).avatarFile);
				bundle.putString("province", data.get(position).province);
				bundle.putString("city", data.get(position).city);
				intent.setClass(activity, UserHomeActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		public TextView userName, info, location;
		public ImageView userIcon, userSex;
	}

}
