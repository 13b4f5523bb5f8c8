/*
 * Reads the display metrics of a context's resources anew on each call. instance() makes a fresh
 * wrapper every time, and the wrapper keeps no state other than the context.
 */
package com.brariLin.common.myview;

import android.content.Context;

/**
 * Screen size and density of a context's display.
 */
public class ScreenTools {

	private final Context context;

	private ScreenTools(Context context) {
		this.context = context;
	}

	public static ScreenTools instance(Context context) {
		return new ScreenTools(context);
	}

	public int dip2px(float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
		// which becomes 23.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
