/*
 * Plain holder of the image, text and container views of one top row; it has no methods.
 */
package com.brariLin.circle;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class TopItem {

	public ImageView image;

	public ImageView shoucang;

	public TextView title;

	public TextView shoucangFlag;

	public TextView headSum;

	public TextView messageSum;

	public TextView info;

	public ViewGroup linear;
}
