// Stand-in for Umeng analytics' MobclickAgent under its ProGuard name `com.umeng.a.g`: records
// and sends nothing.
package com.umeng.a;

import android.content.Context;

public final class g {

    /** onPageStart(pageName). */
    public static void a(String pageName) {
    }

    /** onPageEnd(pageName). */
    public static void b(String pageName) {
    }

    /** onPause(context). */
    public static void a(Context context) {
    }

    /** onResume(context). */
    public static void b(Context context) {
    }
}
