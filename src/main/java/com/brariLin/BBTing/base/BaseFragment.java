/*
 * Base class for fragments that build their view once through the subclass hook and then reuse it.
 * After the host activity is created it runs the subclass setup hook. It reports page start and
 * end to Umeng analytics under the class's simple name. It owns one loading dialog, created on
 * first use and dismissed when the view is destroyed. showProgress and dismissProgress can be
 * called in any order, because dismissing before any show does nothing.
 */
package com.brariLin.BBTing.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.components.AnimationProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Cached root view, kept across view teardown, so onCreateViewExecute runs at most once for
     * each fragment instance.
     */
    protected View     mRootView;
    /**
     * Set from the runtime class, so each subclass reports under its own name; a subclass
     * HomeFragment is tracked as "HomeFragment".
     */
    public    String   TAG    = getClass().getSimpleName();
    /**
     * Stays null until the first showProgress call, then that one instance is reused.
     */
    protected AnimationProgressDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call builds the view; later calls, such as a return from the back stack,
        // hand back the same object.
        if (mRootView == null) {
            mRootView = onCreateViewExecute(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every onActivityCreated call, even though the view itself is cached and built
        // only once.
        onCreateExecute(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is reported as one page view.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the loading dialog from staying on screen after the fragment's view is gone.
        dismissProgress();
    }

    //show加载框
    public void showProgress() {
        if (dialog == null) {
            // The dialog is built with the activity current at the first call, and later calls
            // reuse it.
            dialog = new AnimationProgressDialog(getActivity(), "玩命加载中...", R.drawable.frame2);
            dialog.show();
        } else {
            dialog.show();
        }

    }

    //dismiss加载框
    public void dismissProgress() {
        // Without this check, onDestroyView would fail for fragments that never called
        // showProgress.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * fragment第一次创建需要执行的方法
     *
     * @param savedInstanceState
     */

    protected abstract void onCreateExecute(Bundle savedInstanceState);

    /**
     * view构造方法
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */

    protected abstract View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                                Bundle savedInstanceState);

}
