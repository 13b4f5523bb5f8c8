/*
 * Shows a list of Doctor objects as rows with avatar, name, qualification and hospital, and opens
 * DoctorHomeActivity for the tapped doctor. getView inflates a row only when no recycled view is
 * passed. It caches the row's child views in a ViewHolder kept as the view's tag, and later calls
 * just rebind data. The list is kept by reference, so the caller's later changes show after
 * notifyDataSetChanged.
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
import com.brariLin.note.doctorFragment.DoctorHomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DoctorAdapter extends BaseAdapter {
	private Activity activity;
	private List<Doctor> data;

	public DoctorAdapter(Activity activity, List<Doctor> data) {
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
		// The row id is the position itself, so ids do not stay with a doctor if the list is
		// reordered.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.listitem_focus_user, null);
			viewHolder.userIcon = (CircleImageView) convertView
					.findViewById(R.id.user_icon);
			viewHolder.doctorName = (TextView) convertView
					.findViewById(2131362219);
			viewHolder.hotHospital = (ImageView) convertView
					.findViewById(R.id.ti_hot_hospital);
			viewHolder.ziZhi = (TextView) convertView
					.findViewById(R.id.doctor_jibie);
			viewHolder.renZheng = (ImageView) convertView
					.findViewById(R.id.personal_technical_hospital_stay_icon);
			viewHolder.hospital = (TextView) convertView
					.findViewById(R.id.contact_tab_listview_item_category);
			viewHolder.favorite = (TextView) convertView
					.findViewById(R.id.doctor_focus_tab_listview_item_favorite_num);
			 // The hotHospital, renZheng, favorite, star and diaryNum views are cached, but this
			 // method never sets them, so they show whatever the layout gives them.
			 viewHolder.firstStar = (ImageView)convertView.findViewById(R.id.star1);
			 viewHolder.secondStar = (ImageView)convertView.findViewById(R.id.star2);
			 viewHolder.thirdStar = (ImageView)convertView.findViewById(R.id.star3);
			 viewHolder.fourthStar = (ImageView)convertView.findViewById(R.id.star4);
			 viewHolder.fifthStar = (ImageView)convertView.findViewById(R.id.star5);
			 viewHolder.diaryNum = (TextView)convertView.findViewById(R.id.doctor_diarynum);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The avatar URL is MyURL.AVATARURL, a slash and the file name; for example, a file
		// "a.png" gives AVATARURL + "/a.png". Binding runs on every call, so a recycled row always
		// shows the doctor at its current position.
		ImageLoader.getInstance().displayImage(MyURL.AVATARURL+"/"+data.get(position).avatarFile, viewHolder.userIcon);
		viewHolder.doctorName.setText(data.get(position).name);
		viewHolder.ziZhi.setText(data.get(position).qualification);
		viewHolder.hospital.setText(data.get(position).hospital);

		// A new listener is attached on each bind, so a recycled row opens the doctor at its new
		// position, which the anonymous class captures as the final parameter.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        Intent i = new Intent();
		        Bundle b = new Bundle();
		        // The doctor's id goes under "did" and the other fields under their JSON key
		        // names; avatarFile is not passed.
		        b.putString("did", data.get(position).doctorId);
		        b.putString("name", data.get(position).name);
		        b.putString("sex", data.get(position).sex);
		        b.putString("hospital_id", data.get(position).hospitalId);
		        b.putString("qualification_id", data.get(position).qualificationId);
		        b.putString("hospital", data.get(position).hospital);
		        b.putString("qualification", data.get(position).qualification);
		        i.putExtras(b);
		        i.setClass(activity, DoctorHomeActivity.class);
		        activity.startActivity(i);
		        // Called right after startActivity so the slide applies to this launch.
		        activity.overridePendingTransition(R.anim.push_left_in,
		        		R.anim.push_left_out);
			}
		});
		return convertView;
	}

	/**
	 * Per-row cache of child views, stored as the row's tag and recovered when the row is
	 * recycled.
	 */
	static class ViewHolder {
		public CircleImageView userIcon;
		public TextView doctorName;
		public ImageView hotHospital;
		public TextView ziZhi;
		public ImageView renZheng;
		public TextView hospital;
		public TextView favorite;
		public ImageView firstStar;
		public ImageView secondStar;
		public ImageView thirdStar;
		public ImageView fourthStar;
		public ImageView fifthStar;
		public TextView diaryNum;
	}

}
