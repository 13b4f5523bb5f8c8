/*
 * Keeps the views for one diary entry together: a grid view, allBtn, text views for day, time and
 * content, and three count labels.
 */
package com.brariLin.note;

import android.widget.TextView;

import com.brariLin.common.myview.MyGridView;

class DiaryHolder {

	private MyGridView gridView;
	private TextView allBtn;
	private TextView day;
	private TextView time;
	private TextView content;
	private TextView viewCount;
	private TextView commentCount;
	private TextView focusCount;


}
