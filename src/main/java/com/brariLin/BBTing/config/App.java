package com.brariLin.BBTing.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.brariLin.application.MyApplication;

/**
 * The application: a singleton that hands out the context, a main-thread handler, the layout
 * inflater and the screen width (set by each activity as it starts).
 */
public class App extends MyApplication {

    private static App instance;

    private Handler handler;
    private LayoutInflater inflater;
    private int width;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        inflater = LayoutInflater.from(this);
        width = getResources().getDisplayMetrics().widthPixels;
    }

    public Context getContext() {
        return this;
    }

    public Handler getHandler() {
        return handler;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
