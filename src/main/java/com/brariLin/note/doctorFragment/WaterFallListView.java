/*
 * A MultiColumnListView with only the (Context, AttributeSet) constructor, so it is built from
 * layout inflation.
 */
package com.brariLin.note.doctorFragment;

import android.content.Context;
import android.util.AttributeSet;

import com.huewu.pla.lib.MultiColumnListView;

public class WaterFallListView extends MultiColumnListView {
	public WaterFallListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
