package com.brariLin.inquirycard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brariLin.inquirycard.model.CommonObject;

import java.util.List;

/**
 * The choices of an inquiry card field, one name per row.
 */
public class DialogListAdapter extends BaseAdapter {

	private Context context;
	private List<CommonObject> list;

	public DialogListAdapter(Context context, List<CommonObject> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getName());
		return convertView;
	}
}
