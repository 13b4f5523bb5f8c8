/*
 * Declares private view fields for one category list row, covering name, time, period, counts,
 * icon, a button and a layout, with no methods.
 */
package com.brariLin.note;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryListViewHolder {
		private TextView categoryName;
		private TextView time;
		private TextView categoryPeriod;
		private TextView viewCount;
		private TextView contentCount;
		private ImageView icon;
		private Button begin;
		private LinearLayout diary;
	}
