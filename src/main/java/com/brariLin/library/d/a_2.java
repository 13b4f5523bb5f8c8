package com.brariLin.library.d;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Status bar helper: colours the status bar of an activity.
 */
public class a_2 {

    public static void a(Activity activity, int color) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
