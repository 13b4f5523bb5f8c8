/*
 * Shows Hospital objects as rows with avatar, name, type and address, and opens
 * HospitalHomeActivity with the tapped hospital's fields. A row is inflated only when no recycled
 * view is passed. Its child views are cached in a ViewHolder stored as the view's tag, and every
 * call rebinds the data for the current position.
 */
package com.brariLin.note;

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
import com.brariLin.common.data.MyURL;
import com.brariLin.note.hospitalFragment.HospitalHomeActivity;

import java.util.List;

public class HospitalAdapter extends BaseAdapter {
	private Activity activity;
	private List<Hospital> data;

	public HospitalAdapter(Activity activity, List<Hospital> data) {
		this.activity = activity;
		this.data = data;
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
		// The row id is the position itself, so ids do not stay with a hospital if the list
		// changes.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.listitem_new_circle_topic, null);
			viewHolder.userIcon = (ImageView) convertView
					.findViewById(R.id.user_icon);
			viewHolder.hospitalName = (TextView) convertView
					.findViewById(2131362221);
			viewHolder.hotHospital = (ImageView) convertView
					.findViewById(R.id.ti_hot_hospital);
			viewHolder.ziZhi = (TextView) convertView
					.findViewById(R.id.doctor_jibie);
			viewHolder.location = (TextView) convertView
					.findViewById(R.id.personal_technical_hospital_stay_name);
			viewHolder.renZheng = (ImageView) convertView
					.findViewById(R.id.personal_technical_hospital_stay_icon);

			// The star, hotHospital, renZheng and diaryNum views are cached, but this method never
			// fills them.
			viewHolder.firstStar = (ImageView) convertView
					.findViewById(R.id.star1);
			viewHolder.secondStar = (ImageView) convertView
					.findViewById(R.id.star2);
			viewHolder.thirdStar = (ImageView) convertView
					.findViewById(R.id.star3);
			viewHolder.fourthStar = (ImageView) convertView
					.findViewById(R.id.star4);
			viewHolder.fifthStar = (ImageView) convertView
					.findViewById(R.id.star5);
			
			viewHolder.diaryNum = (TextView) convertView.findViewById(R.id.doctor_diarynum);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The avatar URL is MyURL.AVATARURL, a slash and the file name; for example, "h.png" gives
		// AVATARURL + "/h.png".
		ImageLoader.getInstance().displayImage(
				MyURL.AVATARURL + "/" + data.get(position).avatarFile,
				viewHolder.userIcon);
		viewHolder.hospitalName.setText(data.get(position).name);
		// The hospital's type text is shown in the view held as ziZhi.
		viewHolder.ziZhi.setText(data.get(position).type);
		// The null check comes first so equals is never called on null. A null, empty, "null" or
		// "--" address shows a placeholder, but this affects only the display.
		if(data.get(position).address==null||data.get(position).address.equals("")||data.get(position).address.equals("null")||data.get(position).address.equals("--")){
			viewHolder.location.setText("暂无地址信息");
		}else{
			viewHolder.location.setText(data.get(position).address);
		}
		// A listener is attached on each bind so a recycled row opens the hospital at its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				// The id goes under "hid" and the other extras use the JSON key names. The raw
				// address is passed even when the row shows the placeholder.
				b.putString("hid", data.get(position).hospitalId);
				b.putString("name", data.get(position).name);
				b.putString("avatar_file", data.get(position).avatarFile);
				b.putString("address", data.get(position).address);
				b.putString("type", data.get(position).type);
				i.putExtras(b);
				i.setClass(activity, HospitalHomeActivity.class);
				activity.startActivity(i);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		return convertView;
	}

	/**
	 * Per-row cache of child views, stored as the row's tag.
	 */
	static class ViewHolder {
		public ImageView userIcon;
		public TextView hospitalName;
		public ImageView hotHospital;
		public TextView ziZhi;
		public ImageView renZheng;
		public TextView location;
		public ImageView firstStar;
		public ImageView secondStar;
		public ImageView thirdStar;
		public ImageView fourthStar;
		public ImageView fifthStar;
		public TextView diaryNum;
	}
}
