/*
 * Supplies rows for a notification list from the notification layout, caching each row's views in
 * a holder stored as the view tag. getCount fixes the list at one row. getItem and getItemId
 * return the position itself, so no backing data is held.
 */
package com.brariLin.BBTing.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brariLin.BBTing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * 
	 * @param context
	 *            上下文
	 */
	public NotificationAdapter(Context context) {
		super();
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The count is fixed and does not depend on any data.
		return 1;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Notification row;
		// Only a freshly inflated row needs the findViewById lookups; a recycled one already has
		// its holder in the tag.
		if (convertView == null) {
			row = new Notification();
			convertView = mInflater
					.inflate(R.layout.listitem_notification, null);

			row.userIcon = (CircleImageView) convertView
					.findViewById(R.id.user_icon);
			row.userName = (TextView) convertView
					.findViewById(R.id.user_name);
			row.time = (TextView) convertView.findViewById(R.id.time);
			row.content = (TextView) convertView.findViewById(R.id.content);

			convertView.setTag(row);
		} else {
			row = (Notification) convertView.getTag();
		}

		return convertView;
	}

	static class Notification {
		private CircleImageView userIcon;
		private TextView userName, time, content;
	}

}
