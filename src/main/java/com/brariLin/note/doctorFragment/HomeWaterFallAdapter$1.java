/*
 * Listens to the image loader for the main picture (ivIcon) of one waterfall row. While the image
 * loads it shows the adapter's loading drawable and the row's progress bar, and it hides the bar
 * when loading completes or fails. A failure of type OUT_OF_MEMORY or UNKNOWN also raises a short
 * toast on the adapter's activity.
 */
package com.brariLin.note.doctorFragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HomeWaterFallAdapter$1 implements ImageLoadingListener {
    final HomeWaterFallAdapter adapter;
    final HomeWaterFallAdapter$Holder holder;

    HomeWaterFallAdapter$1(HomeWaterFallAdapter adapter, HomeWaterFallAdapter$Holder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The placeholder is fetched from the adapter through a static accessor and stays until
        // the loaded bitmap replaces it.
        this.holder.ivIcon.setImageDrawable(HomeWaterFallAdapter.getLoadingDrawable(this.adapter));
        // 0 is View.VISIBLE; the 8 used below is View.GONE, which also drops the bar from layout.
        this.holder.pbLoad.setVisibility(0);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Any other failure type leaves message null.
        switch (failReason.getType()) {
            case OUT_OF_MEMORY: {
                message = "内存不足";
                break;
            }
            case UNKNOWN: {
                message = "Unknown error";
                break;
            }
            default: {
                break;
            }
        }

        // Only out-of-memory and unknown failures are reported to the user
        if (message != null) {
            Toast.makeText(this.adapter.activity, ((CharSequence) message), 0).show();
        }
        // The bar is hidden whether or not a toast was shown.
        this.holder.pbLoad.setVisibility(8);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.holder.pbLoad.setVisibility(8);
    }

    /**
     * Cancelling changes nothing, so the bar keeps its current visibility.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
