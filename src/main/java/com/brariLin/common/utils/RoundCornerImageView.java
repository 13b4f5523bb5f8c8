/*
 * Clips the image to a rounded rectangle the size of the view before the normal ImageView drawing
 * runs, so the picture and its scaling stay as usual and only the corners are cut.
 */
package com.brariLin.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view with rounded corners.
 */
public class RoundCornerImageView extends ImageView {

	private final Path path = new Path();
	private final RectF rect = new RectF();

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is 8 dp, taken from the current density on each draw: 16 px at density 2.
		float radius = 8 * getResources().getDisplayMetrics().density;
		path.reset();
		rect.set(0, 0, getWidth(), getHeight());
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// The clip is saved and restored around the drawing so it does not stay on the canvas for
		// whatever is drawn after this view.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
