/*
 * Shows short toasts from anywhere through one shared Toast, so each new message replaces the one
 * on screen instead of queuing behind it.
 */
package com.brariLin.BBTing.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.brariLin.BBTing.config.App;

public class ToastUtil {
    static Toast mToast = null;

    public static void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Created lazily with the application context on the first non-empty message.
            if (mToast == null) {
                mToast = Toast.makeText(App.getInstance().getContext(), msg, Toast.LENGTH_SHORT);
            }
            // The current toast is cancelled and its text replaced; show is posted to the App
            // handler so it runs on that handler's thread.
            mToast.cancel();
            mToast.setText(msg);
            App.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mToast.show();
                }
            });

        }

    }

    public static void showMsg(int resId) {
        // Resolves the string resource, then takes the text path, so an empty resource string
        // shows nothing.
        showMsg(App.getInstance().getString(resId));
    }
}
