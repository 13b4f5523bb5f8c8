/*
 * Same base as BaseFragment: it caches the view, runs the setup hook, tracks the page in analytics
 * and manages one loading dialog. It also follows the visibility hint. Each hint change updates
 * isVisible and then calls onVisible or onInvisible, and onVisible by default calls the subclass's
 * lazyLoad. Nothing here orders the hint call after onCreateView, so lazyLoad cannot assume
 * mRootView or the setup hook has run yet.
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

public abstract class HintFragment extends Fragment {

    protected View    mRootView;
    public    String  TAG = getClass().getSimpleName();
    /**
     * Mirrors the most recent visibility hint; it is false until setUserVisibleHint is first
     * called.
     */
    protected boolean isVisible;
    protected AnimationProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = onCreateViewExecute(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCreateExecute(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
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
        dismissProgress();
    }

    //show加载框
    public void showProgress() {
        if (dialog == null) {
            dialog = new AnimationProgressDialog(getActivity(), "玩命加载中...", R.drawable.frame2);
            dialog.show();
        } else {
            dialog.show();
        }

    }

    //dismiss加载框
    public void dismissProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, so this matches isVisibleToUser.
        if (getUserVisibleHint()) {
            isVisible = true;
            // Every true hint calls onVisible again, so lazyLoad can run many times; a subclass
            // that must load once needs its own flag.
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见
     */
    protected void onVisible() {
        // A subclass that overrides onVisible without calling super turns off lazy loading.
        lazyLoad();
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }
    /**
     * 延迟加载
     * 子类必须重写此方法
     */
    protected abstract void lazyLoad();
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
