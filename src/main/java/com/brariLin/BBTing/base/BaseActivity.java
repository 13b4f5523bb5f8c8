/*
 * Base for the app's screens. onCreate first closes a duplicate launcher start, then records the
 * screen width in App and paints a white window background. Only after the layout and status bar
 * are set does it call onCreateExecute, so subclasses can find their views there. The progress
 * dialog is built on the first showProgress and reused after that. onResume and onPause are
 * forwarded to the analytics agent.
 */
package com.brariLin.BBTing.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;

import cn.finalteam.okhttpfinal.HttpCycleContext;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.components.AnimationProgressDialog;
import com.brariLin.BBTing.config.App;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类: sets the layout from getContentView, colours the status bar, then runs
 * onCreateExecute. Holds the shared progress dialog and the page statistics calls.
 */
public abstract class BaseActivity extends FragmentActivity implements HttpCycleContext {

    /**
     * The simple class name is also returned as the HTTP task key, so every instance of the same
     * activity class shares one key.
     */
    public String TAG = getClass().getSimpleName();

    protected AnimationProgressDialog dialog;

    protected abstract int getContentView();

    protected abstract void onCreateExecute(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher start that lands in a task already holding other activities is closed at once.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                // Returning here skips setContentView and onCreateExecute, so the subclass setup
                // never runs for the closed duplicate.
                return;
            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Written app-wide on every create, so the most recently created activity sets the value.
        App.getInstance().setWidth(dm.widthPixels);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        setContentView(getContentView());
        setStatusBar();
        onCreateExecute(savedInstanceState);
    }

    protected void setStatusBar() {
        com.brariLin.library.d.StatusBarCompat.setStatusBarColor(this, App.getInstance().getColor(R.color.login_button_text_color));
    }

    //show加载框
    public void showProgress() {
        // Built once per activity, then shown again on later calls.
        if (dialog == null) {
            dialog = new AnimationProgressDialog(this, "玩命加载中...", R.drawable.frame2);
        }
        dialog.show();
    }

    //dismiss加载框
    public void dismissProgress() {
        // Does nothing if showProgress was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Has the View parameter that an android:onClick handler needs; the view itself is ignored.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public String getHttpTaskKey() {
        return TAG;
    }
}
