package com.brariLin.common.AsyncHttp;

import android.content.Context;

/**
 * The project's packaging of android-async-http's cookie store, kept in the app's preferences.
 */
public class PersistentCookieStore extends com.loopj.android.http.PersistentCookieStore {

    public PersistentCookieStore(Context context) {
        super(context);
    }
}
