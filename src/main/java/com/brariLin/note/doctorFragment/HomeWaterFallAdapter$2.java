/*
 * Gives the row's second picture (secondIcon) the same loading feedback as the ivIcon listener. It
 * drives the same pbLoad field of the holder. When both images of a row load, either listener can
 * show or hide that one bar, and the last callback to run decides what is seen.
 */
package com.brariLin.note.doctorFragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HomeWaterFallAdapter$2 implements ImageLoadingListener {
    final HomeWaterFallAdapter adapter;
    final HomeWaterFallAdapter$Holder holder;

    HomeWaterFallAdapter$2(HomeWaterFallAdapter adapter, HomeWaterFallAdapter$Holder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The loading placeholder comes from the adapter, as for ivIcon.
        this.holder.secondIcon.setImageDrawable(HomeWaterFallAdapter.getLoadingDrawable(this.adapter));
        // 0 is View.VISIBLE.
        this.holder.pbLoad.setVisibility(0);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Failure types other than these two keep message null.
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
        // 8 is View.GONE; it runs after the optional toast on every failure.
        this.holder.pbLoad.setVisibility(8);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A successful load hides the bar even if the other image of the row is still loading.
        this.holder.pbLoad.setVisibility(8);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
