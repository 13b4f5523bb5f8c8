/*
 * Plain holder of the title, name, time, count and image views of one topic row; it has no
 * behavior.
 */
package com.brariLin.circle;

import android.widget.ImageView;
import android.widget.TextView;

public final class TopicItem {
	public TextView title;
	public TextView name;
	public TextView time;
	public TextView commentSum;
	public TextView collectionSum;
	public ImageView image;
	public ImageView collectionIcon;
	public ImageView flag;
}
