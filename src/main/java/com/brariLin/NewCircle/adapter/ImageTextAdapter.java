/*
 * Shows a question's content as a list of parts. Each part renders either as an image loaded from
 * the URL that getContent() returns or as HTML text, depending on isImg().
 */
package com.brariLin.NewCircle.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.model.QuestionDetail;

import java.util.List;

public class ImageTextAdapter extends BaseAdapter {

	private Context context;
	private List<QuestionDetail> questionDetailList;

	public ImageTextAdapter(Context context, List<QuestionDetail> questionDetailList) {
		this.context = context;
		this.questionDetailList = questionDetailList;
	}

	@Override
	public int getCount() {
		return questionDetailList.size();
	}

	@Override
	public Object getItem(int position) {
		return questionDetailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_img_txt, null);
			viewHolder = new MyView();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			viewHolder.txt = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyView) convertView.getTag();
		}
		QuestionDetail temp = questionDetailList.get(position);
		// A recycled row may have shown either kind of part, so each branch sets the visibility of
		// both views.
		if (temp.isImg()) {
			viewHolder.img.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(temp.getContent(), viewHolder.img);
			// Tags the image view with its URL, so the loaded URL can be read back from the view.
			viewHolder.img.setTag(temp.getContent());
			viewHolder.txt.setVisibility(View.GONE);
		} else {
			viewHolder.txt.setVisibility(View.VISIBLE);
			// The content is parsed as HTML, so markup in the text is rendered rather than shown
			// literally.
			viewHolder.txt.setText(Html.fromHtml(temp.getContent()));
			viewHolder.img.setVisibility(View.GONE);
		}
		return convertView;
	}
	

	/**
	 * Row holder, created once per inflated row and stored as the view's tag.
	 */
	static class MyView {
		TextView txt;
		ImageView img;
	}
}
