/*
 * Adapter for a question's attached pictures in a GridView. Each cell is a center-cropped
 * ImageView filled by the Universal Image Loader from the attachment's url. Every cell opens
 * NewCircleDetailActivity with the same "qid" string extra that screen reads.
 */
package com.brariLin.NewCircle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.NewCircle.NewCircleDetailActivity;
import com.brariLin.homePage.model.Attach;

import java.util.List;

/**
 * The pictures of a question in a grid of square cells; a tap opens the question.
 */
public class GridViewAdapter extends BaseAdapter {

	private Activity activity;
	private List<Attach> attaches;
	private String qId;

	public GridViewAdapter(Activity activity, List<Attach> attaches, String qId) {
		this.activity = activity;
		// Kept as passed, not copied, so the adapter counts and shows whatever the caller's list
		// holds at the time.
		this.attaches = attaches;
		this.qId = qId;
	}

	@Override
	public int getCount() {
		return attaches.size();
	}

	@Override
	public Object getItem(int position) {
		return attaches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// parent must be a GridView. The width fills the cell and the height is the column
			// width, so cells are square.
			int side = ((GridView) parent).getColumnWidth();
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, side));
			// Set only on new views; that is enough because every cell opens the same question.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putString("qid", qId);
					intent.putExtras(b);
					intent.setClass(activity, NewCircleDetailActivity.class);
					activity.startActivity(intent);
				}
			});
		}
		ImageLoader.getInstance().displayImage(attaches.get(position).url, imageView);
		return imageView;
	}
}
