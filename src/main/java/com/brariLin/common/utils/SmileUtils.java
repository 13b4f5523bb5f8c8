package com.brariLin.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Text with emoticon codes for display. The app carries no emoticon images, so the codes stay as
 * written.
 */
public class SmileUtils {

	public static Spannable getSmiledText(Context context, CharSequence text) {
		return new SpannableString(text == null ? "" : text);
	}
}
