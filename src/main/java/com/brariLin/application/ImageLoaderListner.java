/*
 * Sizes an ImageView in step with image-loading events. Before loading, the view shows a
 * placeholder in a 200dp square. When a load finishes, the view takes the bitmap's own size, or is
 * shrunk to the screen width minus 65dp with the aspect ratio kept. Out-of-memory and unknown
 * failures raise a toast. The placeholder drawable is resolved once, in the constructor, and
 * reused for every load.
 */
package com.brariLin.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brariLin.BBTing.R;
import com.brariLin.common.myview.ScreenTools;

public class ImageLoaderListner implements ImageLoadingListener {
	private Drawable drawable;
	private Context context;
	private ImageView imageView;

	public ImageLoaderListner(Context context, ImageView imageView) {
		this.context = context;
		this.imageView = imageView;
		drawable = context.getResources().getDrawable(R.drawable.load_default);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The 200dp side is turned into pixels for the current screen density.
		int ww = ScreenTools.instance(context).dip2px(200);
		ViewGroup.LayoutParams vl = view.getLayoutParams();
		vl.width = ww;
		vl.height = ww;
		imageView.setLayoutParams(vl);
		// The image starts on the shared placeholder and stays there until onLoadingComplete
		// resizes the view.
		imageView.setImageDrawable(drawable);

	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		String message = null;
		// Only out-of-memory and unknown failures show a toast; every other failure type falls to
		// default and does nothing.
		switch (failReason.getType()) {
		case OUT_OF_MEMORY:
			message = "内存不足";
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			break;
		case UNKNOWN:
			message = "Unknown error";
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		ScreenTools screentools = ScreenTools.instance(context);
		int w = screentools.getScreenWidth() - screentools.dip2px(65);
		ViewGroup.LayoutParams vl = view.getLayoutParams();
		// Bitmaps no wider than the limit keep their natural pixel size.
		if (loadedImage.getWidth() <= w) {
			vl.width = loadedImage.getWidth();
			vl.height = loadedImage.getHeight();
			imageView.setLayoutParams(vl);
		} else {
			vl.width = w;
			// Multiplying before dividing keeps integer precision, so a limit of 900 with a
			// 1800x1200 bitmap gives 900*1200/1800 = 600.
			vl.height = w * loadedImage.getHeight() / loadedImage.getWidth();
			imageView.setLayoutParams(vl);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
