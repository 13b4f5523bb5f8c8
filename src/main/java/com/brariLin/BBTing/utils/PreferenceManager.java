/*
 * Opens the private "saveInfo" preferences once and keeps them in static fields. init must run
 * first, because getInstance and getmSharedPreferences return null until then.
 */
package com.brariLin.BBTing.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's preferences file, opened once by init.
 */
public class PreferenceManager {

    private static final String PREFERENCE_NAME = "saveInfo";
    private static PreferenceManager mPreferenceManager;
    private static SharedPreferences mSharedPreferences;

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call opens the file; later calls, whatever their context, do nothing.
     */
    public static synchronized void init(Context context) {
        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(context);
        }
    }

    public static PreferenceManager getInstance() {
        return mPreferenceManager;
    }

    public static SharedPreferences getmSharedPreferences() {
        return mSharedPreferences;
    }
}
