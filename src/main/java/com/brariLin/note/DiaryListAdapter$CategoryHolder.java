/*
 * Groups the views that show one category entry: five text views, from name to price, plus a
 * layout and three image views.
 */
package com.brariLin.note;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryHolder {

	private TextView categoryName;
	private TextView hospital;
	private TextView doctor;
	private TextView time;
	private TextView price;

	private LinearLayout images;

	private ImageView image1;
	private ImageView image2;
	private ImageView image3;


}
