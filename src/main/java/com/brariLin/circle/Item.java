/*
 * Row view holder with two text views, six images and a container for the details button.
 */
package com.brariLin.circle;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class Item {
		public TextView title0;
		public TextView info;
		public ImageView image0, image1, image2, image3, image4, image5;
		public ViewGroup  buttonToDetails;
	}
