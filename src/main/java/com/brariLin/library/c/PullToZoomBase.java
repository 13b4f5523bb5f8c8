package com.brariLin.library.c;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.brariLin.BBTing.R;

/**
 * Pull-to-zoom base: holds a root view (made by createRootView), a zoom view and a header view.
 * The zoom and header views come from the layout attributes zoomView and headerView. A downward
 * pull while isReadyForPullStart() is passed to pullHeaderToZoom, and releasing it calls
 * smoothScrollToTop.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout {

    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;

    private boolean isZoomEnabled = true;
    private boolean isZooming = false;
    private boolean isHideHeader = false;
    private boolean isBeingDragged = false;
    private final int mTouchSlop;
    private float mLastMotionY;
    private float mInitialMotionY;

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRootView = createRootView(context, attrs);

        if (attrs != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PullToZoomView);
            int zoomViewResId = a.getResourceId(R.styleable.PullToZoomView_zoomView, 0);
            if (zoomViewResId > 0) {
                mZoomView = inflater.inflate(zoomViewResId, null, false);
            }
            int headerViewResId = a.getResourceId(R.styleable.PullToZoomView_headerView, 0);
            if (headerViewResId > 0) {
                mHeaderView = inflater.inflate(headerViewResId, null, false);
            }
            handleStyledAttributes(a);
            a.recycle();
        }
        addView(mRootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public T getPullRootView() {
        return mRootView;
    }

    public boolean isPullToZoomEnabled() {
        return isZoomEnabled;
    }

    public boolean isHideHeader() {
        return isHideHeader;
    }

    public void setZoomEnabled(boolean isZoomEnabled) {
        this.isZoomEnabled = isZoomEnabled;
    }

    public void setParallax(boolean isParallax) {
    }

    public void setHideHeader(boolean isHideHeader) {
        this.isHideHeader = isHideHeader;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart()) {
                    float y = event.getY();
                    float diff = y - mLastMotionY;
                    if (diff > mTouchSlop) {
                        mLastMotionY = y;
                        isBeingDragged = true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    isBeingDragged = false;
                }
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    mLastMotionY = event.getY();
                    pullHeaderToZoom(Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / 2.0f));
                    isZooming = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (isZooming) {
                        smoothScrollToTop();
                        isZooming = false;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    protected abstract T createRootView(Context context, AttributeSet attrs);

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    protected abstract void pullHeaderToZoom(int newScrollValue);

    protected abstract void smoothScrollToTop();

    protected abstract boolean isReadyForPullStart();

    public abstract void handleStyledAttributes(TypedArray a);
}
