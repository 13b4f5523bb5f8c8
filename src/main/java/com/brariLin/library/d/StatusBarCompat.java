package com.brariLin.library.d;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Status bar helper: colours the status bar of an activity.
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
