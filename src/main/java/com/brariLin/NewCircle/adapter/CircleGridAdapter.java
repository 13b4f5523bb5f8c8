/*
 * Backs a grid of topic tiles: the constructor fixes how many cells exist, getView fills each cell
 * from a TopicTemp or turns the cell after the last topic into an add tile, and the adapter itself
 * is the click listener for every cell. A click reads the Item holder stored as the view's tag, so
 * the id written there during binding decides the action: "-1" opens CircleListActivity, any other
 * id opens CircleActivity with that id as the "tid" extra.
 */
package com.brariLin.NewCircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.CircleActivity;
import com.brariLin.NewCircle.CircleListActivity;
import com.brariLin.NewCircle.model.TopicTemp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CircleGridAdapter extends BaseAdapter implements View.OnClickListener {
	private List<TopicTemp> list;
	private Context context;
	private int size;
	// 1的时候有添加图块
	private int flag;

	public CircleGridAdapter(Context context, List<TopicTemp> list) {
		this.context = context;
		this.list = list;
		// Fewer than four topics leaves room for the add tile: 2 topics give size 3 and flag 1,
		// while 6 topics give size 4 and flag 0, so only the first four appear.
		if (list.size() < 4) {
			size = list.size() + 1;
			flag = 1;
		} else {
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// The holder is created once per inflated view and kept as its tag; onClick relies on that
		// tag being an Item.
		Item item;
		if (convertView == null) {
			item = new Item();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_item_topic, null);
			item.topicIcon = (CircleImageView) convertView
					.findViewById(R.id.topic_icon);
			item.topicName = (TextView) convertView
					.findViewById(R.id.topic_name);
			item.freshNum = (TextView) convertView.findViewById(R.id.fresh_num);
			convertView.setTag(item);
		} else {
			item = (Item) convertView.getTag();
		}
		if (flag == 1) {
			// With flag 1 the extra last position equals list.size(), e.g. position 2 for two
			// topics, and has no TopicTemp behind it.
			if (position == list.size()) {
				item.freshNum.setText("");
				item.topicName.setText("添加圈子");
				item.topicIcon.setImageResource(R.drawable.add_circle);
				// Sentinel that onClick maps to the topic list screen; it is set again here
				// because a recycled holder may still carry an earlier topic's id.
				item.id = "-1";
				convertView.setOnClickListener(this);
			} else {
				TopicTemp temp = list.get(position);
				ImageLoader.getInstance().displayImage(temp.topicPic,
						item.topicIcon);
				item.topicName.setText(temp.topicTitle);
				item.freshNum.setText(temp.count + "更新");
				item.id = temp.topicId;
				convertView.setOnClickListener(this);
			}
		} else {
			TopicTemp temp = list.get(position);
			ImageLoader.getInstance().displayImage(temp.topicPic,
					item.topicIcon);
			item.topicName.setText(temp.topicTitle);
			item.freshNum.setText(temp.count + "更新");
			item.id = temp.topicId;
			convertView.setOnClickListener(this);
		}

		return convertView;
	}

	static class Item {
		private CircleImageView topicIcon;
		private TextView topicName;
		private TextView freshNum;
		// 话题id
		private String id = "-1";
	}

	@Override
	public void onClick(View v) {
		Item item = (Item)v.getTag();
		if(item.id.equals("-1")){
			context.startActivity(new Intent(context,CircleListActivity.class));
		}else{
			Intent intent = new Intent();
			intent.setClass(context, CircleActivity.class);
			Bundle b = new Bundle();
			b.putString("tid", item.id);
			intent.putExtras(b);
			context.startActivity(intent);
		}
		
	}
}
