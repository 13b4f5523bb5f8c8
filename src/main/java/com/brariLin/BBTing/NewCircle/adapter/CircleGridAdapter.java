/*
 * Shows up to four of the user's topic circles as grid cells, and adds an "add circle" cell when
 * the list holds fewer than four. The constructor fixes the cell count and mode from the list size
 * once, so later changes to the list are not reflected in getCount. getView binds each cell and
 * stores an Item holder in the view's tag. The adapter itself is the click listener: onClick reads
 * the tag's id and opens either the circle list or the chosen circle.
 */
package com.brariLin.BBTing.NewCircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.NewCircle.CircleActivity;
import com.brariLin.BBTing.NewCircle.CircleListActivity;
import com.brariLin.BBTing.NewCircle.model.TopicTemp;
import com.brariLin.BBTing.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CircleGridAdapter extends BaseAdapter implements View.OnClickListener{
	private List<TopicTemp> list;
	private Context context;
	/**
	 * 1 means the add cell occupies index list.size(); 0 means every cell is a topic.
	 */
	private int flag =  1;
	/**
	 * Cell count, at most 4: two topics give 3 cells (two topics plus the add cell), while six
	 * topics give 4 cells.
	 */
	private int size;
	
	public CircleGridAdapter(Context context,List<TopicTemp> list){
		this.context = context;
		this.list = list;
		// With fewer than 4 topics, an extra "add circle" cell is appended
		if(list.size() < 4){
			size = list.size()+ 1;
			flag = 1;
		}else{
			size = 4;
			flag = 0;
		}
	}
	@Override
	public int getCount() {
		return size;
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item ven = null;
		// The holder is kept in the tag both for view recycling and so that onClick can recover
		// the cell's id from the clicked view.
		if(convertView == null){
			ven = new Item();
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_topic, null);
			ven.topicIcon = (CircleImageView) convertView.findViewById(R.id.topic_icon);
			ven.topicName = (TextView) convertView.findViewById(R.id.topic_name);
			ven.freshNum = (TextView) convertView.findViewById(R.id.fresh_num);
			convertView.setTag(ven);
		}else{
			ven = (Item)convertView.getTag();
		}
		if(flag == 1){
			// The add cell always comes last, since its position equals the topic count.
			if(position == list.size()){
				ven.freshNum.setText("");
				ven.topicName.setText("添加圈子");
				ven.topicIcon.setImageResource(R.drawable.add_circle);
				// The id is reset on every bind because a recycled holder may still carry a topic
				// id from an earlier cell.
				ven.id = "-1";
				convertView.setOnClickListener(this);
			}else{
				TopicTemp t = list.get(position);
				ImageLoader.getInstance().displayImage(t.topicPic,ven.topicIcon);
				ven.topicName.setText(t.topicTitle);
				// The count is shown with the "更新" suffix, so a count of 5 displays as "5更新".
				ven.freshNum.setText(t.count + "更新");
				ven.id = t.topicId;
				convertView.setOnClickListener(this);
			}
		}else{
			TopicTemp t = list.get(position);
			ImageLoader.getInstance().displayImage(t.topicPic,ven.topicIcon);
			ven.topicName.setText(t.topicTitle);
			ven.freshNum.setText(t.count + "更新");
			ven.id = t.topicId;
			convertView.setOnClickListener(this);
		}
		return convertView;
	}
	@Override
	public void onClick(View v) {
		Item ven = (Item) v.getTag();
		// "-1" marks the add cell; it is also Item's default id.
		if(ven.id.equals("-1")){
			context.startActivity(new Intent(context,CircleListActivity.class));
		}else {
			Intent intent = new Intent();
			intent.setClass(context, CircleActivity.class);
			Bundle b = new Bundle();
			// The topic id travels under the "tid" key, which CircleActivity is started with.
			b.putString("tid", ven.id);
			intent.putExtras(b);
			context.startActivity(intent);
		}
	}
	static class Item
	{
		private CircleImageView topicIcon;
		private TextView topicName;
		private TextView freshNum;
		private String id = "-1";
	}
}
