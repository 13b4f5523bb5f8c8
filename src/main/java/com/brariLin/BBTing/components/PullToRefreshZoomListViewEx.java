/*
 * Builds a pull-to-refresh list whose first row is a FrameLayout holding a zoom view and a header
 * view. Scrolling shifts that container's content by the distance already scrolled off, and
 * reports whether the header has fully left the screen. On release the base class calls
 * smoothScrollToTop, which starts ScalingRunnable; it eases the container height from its
 * stretched value back to mHeaderHeight, reposting itself each frame. mHeaderHeight is shared by
 * the scroll, readiness and animation code, and it comes from explicit sizing or the first layout.
 */
package com.brariLin.BBTing.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.library.c.PullToZoomBase;

public class PullToRefreshZoomListViewEx extends PullToZoomBase<PullToRefreshListView> implements AbsListView.OnScrollListener {
    /**
     * Quintic ease-out: with f = t - 1 the result is 1 + f^5, so t = 0 gives 0, t = 0.5 gives
     * 0.96875, and t = 1 gives 1.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float paramAnonymousFloat) {
            float f = paramAnonymousFloat - 1.0F;
            return 1.0F + f * (f * (f * (f * f)));
        }
    };
    private static final String TAG = PullToRefreshZoomListViewEx.class.getSimpleName();
    private FrameLayout mHeaderContainer;
    /**
     * Resting height of the header; 0 until it is sized or laid out, and the scale and scroll math
     * divide by it or compare against it.
     */
    private int mHeaderHeight;
    private SuspensionViewVisibleListener mListener;
    private PullToZoomListener mZoomListener;
    private ScalingRunnable mScalingRunnable;

    public PullToRefreshZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToRefreshZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        mRootView.setOnScrollListener(this);
        mScalingRunnable = new ScalingRunnable();
    }

    @Override
    public void setHideHeader(boolean hideHeader) {
        // Only an actual change detaches or reattaches the header, so repeating the current value
        // does nothing.
        if (hideHeader != isHideHeader()) {
            super.setHideHeader(hideHeader);
            if (hideHeader) {
                removeHeaderView();
            } else {
                updateHeaderView();
            }
        }
    }

    @Override
    public void setHeaderView(View mHeaderView) {
        if (mHeaderView != null) {
            this.mHeaderView = mHeaderView;
            updateHeaderView();
        }
    }

    @Override
    public void setZoomView(View mZoomView) {
        if (mZoomView != null) {
            this.mZoomView = mZoomView;
            updateHeaderView();
        }
    }

    private void removeHeaderView() {
        if (mHeaderContainer != null) {
            mRootView.getRefreshableView().removeHeaderView(mHeaderContainer);
        }
    }

    private void updateHeaderView() {
        // The container is null until handleStyledAttributes builds it, so views set before that
        // are only stored and get added there.
        if (mHeaderContainer != null) {
            mRootView.getRefreshableView().removeHeaderView(mHeaderContainer);
            mHeaderContainer.removeAllViews();
            if (mZoomView != null) {
                // The zoom view is added first so that the header view is drawn above it inside
                // the FrameLayout.
                mHeaderContainer.addView(mZoomView);
            }
            if (mHeaderView != null) {
                mHeaderContainer.addView(mHeaderView);
            }
            // Before the first layout this reads 0, which onLayout then replaces with the measured
            // height.
            mHeaderHeight = mHeaderContainer.getHeight();
            mRootView.getRefreshableView().addHeaderView(mHeaderContainer);
        }
    }

    public void setAdapter(ListAdapter mAdapter) {
        mRootView.setAdapter(mAdapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRootView.setOnItemClickListener(listener);
    }

    @Override
    protected PullToRefreshListView createRootView(Context context, AttributeSet attrs) {
        PullToRefreshListView pullToRefreshListView = new PullToRefreshListView(context, attrs);
        // The layout's id is this view's; the inner list would otherwise share it, and a restored
        // screen would hand this view's saved state to the list.
        pullToRefreshListView.setId(View.NO_ID);
        pullToRefreshListView.getRefreshableView().setDividerHeight(0);
        // Refresh is only triggered by pulling at the end of the list, which leaves the start of
        // the list for the zoom gesture.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        return pullToRefreshListView;
    }

    @Override
    public PullToRefreshListView getRootView() {
        return mRootView;
    }

    /**
     * 设置刷新监听
     *
     * @param refreshListener 刷新监听
     */
    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener refreshListener) {
        ((PullToRefreshListView) mRootView).setOnRefreshListener(refreshListener);
    }

    @Override
    protected void smoothScrollToTop() {
        // Shrinks the stretched header back to its resting height over 150 ms.
        this.mScalingRunnable.startAnimation(150L);
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    private boolean isFirstItemVisible() {
        Adapter adapter = this.mRootView.getRefreshableView().getAdapter();

        // With no adapter or no rows there is nothing to scroll, so a pull at the start is always
        // allowed.
        if ((null == adapter) || (adapter.isEmpty())) {
            return true;
        }

        if (this.mRootView.getRefreshableView().getFirstVisiblePosition() <= 1) {
            View firstVisibleChild = this.mRootView.getChildAt(0);
            if (firstVisibleChild != null) {
                // Ready only when the header's bottom edge has reached its full height, meaning no
                // part of it is scrolled off the top.
                return mHeaderHeight - mHeaderContainer.getBottom() <= 0;
            }
        }

        return false;
    }

    public void setZoomListener(PullToZoomListener zoomListener) {
        mZoomListener = zoomListener;
    }

    @Override
    public void handleStyledAttributes(TypedArray a) {
        // Builds the container that becomes the list's header row; its id comes from resources so
        // it can be found elsewhere.
        mHeaderContainer = new FrameLayout(getContext());
        mHeaderContainer.setId(R.id.main_top_container);
        if (null != this.mZoomView) {
            mHeaderContainer.addView(mZoomView);
        }
        if (null != this.mHeaderView) {
            mHeaderContainer.addView(mHeaderView);
        }
        mRootView.getRefreshableView().addHeaderView(mHeaderContainer);
    }

    public void setHeaderViewSize(int width, int height) {
        if (null != mHeaderContainer) {
            ViewGroup.LayoutParams layoutParams = mHeaderContainer.getLayoutParams();
            if (null == layoutParams) {
                // Header rows in a ListView need AbsListView.LayoutParams, so a fresh set is
                // created when none exists yet.
                layoutParams = new AbsListView.LayoutParams(width, height);
            }
            layoutParams.width = width;
            layoutParams.height = height;
            mHeaderContainer.setLayoutParams(layoutParams);
            // Stores the height directly so the scaling and scroll math can use it before the next
            // layout pass.
            mHeaderHeight = height;
        }
    }

    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams) {
        if (null != mHeaderContainer) {
            mHeaderContainer.setLayoutParams(layoutParams);
            mHeaderHeight = layoutParams.height;
        }
    }

    public void setHeaderOnClickListener(View.OnClickListener onClickListener) {
        mHeaderContainer.setOnClickListener(onClickListener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Fills in the resting height from the first real layout only, so a later stretched height
        // from the animation does not overwrite it.
        if (0 == mHeaderHeight && null != mHeaderContainer) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if ((null != mZoomView) && (!isHideHeader()) && (isPullToZoomEnabled())) {
            // Pixels of the header scrolled off the top: with a height of 300 and a bottom edge at
            // 200, f is 100.
            float f = mHeaderHeight - mHeaderContainer.getBottom();
            // The suspension view is shown once the header has gone completely (f at least the
            // height) and dismissed at every other scroll position.
            if (mListener != null && f >= mHeaderHeight) {
                mListener.showSuspension();
            } else if (mListener != null) {
                mListener.dismissSuspension();
            }
            // Outside the partly-scrolled range the content offset is reset, and only when it is
            // not already 0.
            if ((f <= 0.0F) || (f >= mHeaderHeight)) {
                if (mHeaderContainer.getScrollY() != 0) {
                    mHeaderContainer.scrollTo(0, 0);
                }
            } else {
                // Shifting the content down by f while the container moves up by f keeps the
                // visible part fixed on screen; in the example above it scrolls to (0, -100).
                mHeaderContainer.scrollTo(0, -(int) (f * 1.0));
            }
        }
    }

    public void setSuspensionListener(SuspensionViewVisibleListener listener) {
        mListener = listener;
    }

    /**
     * Per-frame animation that eases the header container's height from mScale times its resting
     * height back to the resting height.
     */
    class ScalingRunnable implements Runnable {
        protected long mDuration;
        protected boolean mIsFinished = true;
        protected float mScale;
        protected long mStartTime;

        ScalingRunnable() {
        }

        public void abortAnimation() {
            this.mIsFinished = true;
        }

        public boolean isFinished() {
            return this.mIsFinished;
        }

        @Override
        public void run() {
            if ((null != mZoomView) && (!this.mIsFinished) && (this.mScale > 1.0D)) {
                // Fraction of the duration elapsed; it can pass 1, where the interpolation exceeds
                // 1 and the factor drops below 1.
                float f1 = ((float) SystemClock.currentThreadTimeMillis() - (float) this.mStartTime) / (float) this.mDuration;
                // With mScale 1.5 at t = 0.5 this is 1.5 - 0.5 * 0.96875 = 1.015625.
                float f2 = this.mScale - (this.mScale - 1.0F) * PullToRefreshZoomListViewEx.sInterpolator.getInterpolation(f1);
                ViewGroup.LayoutParams localLayoutParams = mHeaderContainer.getLayoutParams();
                if (f2 > 1.0F) {
                    // With a resting height of 300 the example factor sets a height of 304 px, and
                    // the runnable posts itself for the next frame.
                    localLayoutParams.height = ((int) (f2 * mHeaderHeight));
                    mHeaderContainer.setLayoutParams(localLayoutParams);
                    PullToRefreshZoomListViewEx.this.post(this);
                    // While the header is still more than 30% taller than rest, the zoom listener
                    // is called on every frame.
                    if (f2 > 1.3F) {
                        mZoomListener.pullToZoom();
                    }
                } else {
                    this.mIsFinished = true;
                }
            }
        }

        public void startAnimation(long durationMillis) {
            if (null != mZoomView) {
                this.mStartTime = SystemClock.currentThreadTimeMillis();
                this.mDuration = durationMillis;
                // Starting scale is how stretched the container is now; a bottom edge at 450 over
                // a resting height of 300 gives 1.5.
                this.mScale = ((float) mHeaderContainer.getBottom() / mHeaderHeight);
                this.mIsFinished = false;
                PullToRefreshZoomListViewEx.this.post(this);
            }
        }
    }
}
