/*
 * Holds the views of one question row: five text fields, a flag image and a grid.
 */
package com.brariLin.note.doctorFragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.brariLin.common.myview.MyGridView;

class Question {

	private TextView content,user,answer_count,view_count,time;
	private ImageView flag;
	private MyGridView gridView;
}
