/*
 * Turns a list of School records into ListView rows and reuses inflated row views through a
 * ViewHolder stored in each view's tag. Each row shows an icon loaded by ImageLoader, the school's
 * name, phone and address. Clicking a row opens SchoolHomeActivity and passes that row's schoolId
 * under the key "sId".
 */
package com.brariLin.homePage.adapter;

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
import com.brariLin.homePage.SchoolFragment.SchoolHomeActivity;
import com.brariLin.homePage.model.School;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SchoolAdapter extends BaseAdapter{
	private Activity activity;
	private List<School> data;
	/**
	 * The activity is used both to inflate rows and to start the detail screen. The list is kept
	 * by reference, so the caller's later changes show up after notifyDataSetChanged.
	 */
	public SchoolAdapter(Activity activity,List<School> data) {
		this.activity = activity;
		this.data = data;
	};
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
		// The position doubles as the id, so ids stay stable only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;  
		// A new row is inflated and its child views are looked up once. Recycled rows get the
		// holder back from the tag, which avoids a findViewById call on every scroll.
		if (convertView==null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_park,null);
			viewHolder.hospitalIcon = (CircleImageView)convertView.findViewById(R.id.hospital_icon);
			viewHolder.hospitalName= (TextView)convertView.findViewById(R.id.hospital_name);
			viewHolder.phone = (TextView)convertView.findViewById(R.id.phone);
			viewHolder.authentication = (ImageView)convertView.findViewById(R.id.authentication);
			viewHolder.location = (TextView)convertView.findViewById(R.id.location);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();  
		}
		
		School school = data.get(position);
		/*依据avatarFile的值设置schoolIcon，无头像时使用默认图片*/
		if (school.avatarFile != null && !school.avatarFile.equals("") && !school.avatarFile.equals("null")) {
			ImageLoader.getInstance().displayImage(school.avatarFile, viewHolder.hospitalIcon);
		}else{
			ImageLoader.getInstance().displayImage(com.brariLin.BBTing.config.UrlUtils.HOST + "/media/avatar/180/default/1", viewHolder.hospitalIcon);
		}
		//设置电话号码
		viewHolder.phone.setText(school.phone);
		//设置学府名称
		viewHolder.hospitalName.setText(school.name);
		//设置地址
		if (school.address != null && !school.address.equals("") && !school.address.equals("null")
				&& !school.address.equals("--")){
			// "--" is also treated as missing, together with null, empty and "null", and in those
			// cases a fixed placeholder text is shown instead.
			viewHolder.location.setText(school.address);
		}else{
			viewHolder.location.setText("暂无地址信息");
		}
		// The id is copied into a final local so the anonymous listener captures this row's value.
		// The listener is set again on every call, so a recycled view always opens the school it
		// currently shows.
		final String id = school.schoolId;
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putString("sId", id);
				i.putExtras(b);
				i.setClass(activity,SchoolHomeActivity.class);
				activity.startActivity(i);
			}
		});
		return convertView;
	}
	  /**
	   * Holds the looked-up child views of one row. The field names follow the ids in the row
	   * layout.
	   */
	  static class ViewHolder{  
	      public CircleImageView hospitalIcon;  
	      public TextView hospitalName,phone,location;  
	      public ImageView authentication;  
	  }
	
}
