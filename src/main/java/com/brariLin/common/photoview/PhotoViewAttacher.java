package com.brariLin.common.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-zoom and drag on an ImageView. The image starts fitted to the view; two fingers zoom it
 * (up to 4 times), one finger moves a zoomed image, a double tap fits it again, and a single tap
 * is the view's click.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	private static final float MAX_SCALE = 4f;

	private final ImageView imageView;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private float scale = 1f;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {

					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						startZoom();
						float factor = detector.getScaleFactor();
						float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
						factor = next / scale;
						scale = next;
						matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						imageView.setImageMatrix(matrix);
						return true;
					}
				});
		gestureDetector = new GestureDetector(imageView.getContext(),
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
						if (scale > 1f) {
							matrix.postTranslate(-dx, -dy);
							PhotoViewAttacher.this.imageView.setImageMatrix(matrix);
						}
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						update();
						return true;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						return PhotoViewAttacher.this.imageView.performClick();
					}
				});
		update();
	}

	/** Fits the image (the one shown now) to the view again, ending any zoom. */
	public void update() {
		scale = 1f;
		matrix.reset();
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/** On the first zoom, takes over the fitted placement as the matrix to zoom from. */
	private void startZoom() {
		Drawable d = imageView.getDrawable();
		if (imageView.getScaleType() == ImageView.ScaleType.MATRIX || d == null) {
			return;
		}
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setImageMatrix(matrix);
	}
}
