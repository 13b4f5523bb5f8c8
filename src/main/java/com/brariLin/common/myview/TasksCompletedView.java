/*
 * Draws a grey ring with a blue arc over it, and the progress number in the middle. setProgress
 * clamps the value, stores it in a volatile field and asks for a redraw; onDraw sizes the stroke,
 * ring and text from the view's current size each time it runs.
 */
package com.brariLin.common.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100) and shows it as a number in the middle.
 * setProgress may be called from any thread.
 */
public class TasksCompletedView extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	/**
	 * volatile, so a value written on a worker thread is seen by onDraw on the UI thread.
	 */
	private volatile int progress;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setProgress(int progress) {
		// Clamped to 0–100: 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(100, progress));
		// postInvalidate, unlike invalidate, may be called off the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the shorter side. For a 200×200 view it is 20, and the oval
		// runs from 20 to 180, so the stroke stays inside the view.
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		ringPaint.setStrokeWidth(stroke);
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		ringPaint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		ringPaint.setColor(Color.rgb(0x4a, 0x90, 0xd9));
		// Starts at -90°, the top, and sweeps 3.6° per point: a progress of 25 draws 90°
		// clockwise.
		canvas.drawArc(oval, -90, progress * 360 / 100f, false, ringPaint);
		textPaint.setTextSize(getHeight() / 4f);
		// The text is a quarter of the height. The baseline is moved down by a twelfth of the
		// height so the digits sit near the vertical center.
		canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f + getHeight() / 12f, textPaint);
	}
}
