/*
 * Resizes one ImageView around a universal-image-loader request. When loading starts it shows a
 * placeholder in a fixed 200 dip square. When loading completes it fits the view to the bitmap,
 * capped at the screen width minus 65 dip. Out-of-memory and unknown failures show a toast, and
 * cancellation does nothing.
 */
package com.brariLin.BBTing.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.common.myview.ScreenTools;

/**
 * Description: ImageLoadingListener for universal image loader
 * 通用控件的图片加载监听器
 */
public class ImageLoaderListner implements ImageLoadingListener {
    private Context context;
    private ImageView imageView;
    /**
     * Resolved once in the constructor and reused as the placeholder on every load start.
     */
    private Drawable drawable;

    public ImageLoaderListner(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
        drawable = context.getResources().getDrawable(R.drawable.load_default);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        //加载图片的时候，设置图片为默认图片
        int totalWidth = ScreenTools.instance(context).dip2px(200);
        // The params come from the view the loader passes in but are applied to the stored
        // imageView, so both are expected to be the same view.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = totalWidth;
        lp.height = totalWidth;
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Only OUT_OF_MEMORY and UNKNOWN produce a toast; every other failure type leaves the
        // placeholder in place silently.
        switch (failReason.getType()) {
            case OUT_OF_MEMORY:
                message = "内存不足";
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                break;
            case UNKNOWN:
                message = "Unknown error";
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ScreenTools screentools = ScreenTools.instance(context);
        // Available width is the full screen width less 65 dip of margin; wider bitmaps are scaled
        // down to it.
        int totalWidth = screentools.getScreenWidth() - screentools.dip2px(65);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Bitmaps that already fit keep their natural pixel size with no upscaling.
        if (loadedImage.getWidth() <= totalWidth) {
            lp.width = loadedImage.getWidth();
            lp.height = loadedImage.getHeight();
            imageView.setLayoutParams(lp);
        } else {
            lp.width = totalWidth;
            // Height keeps the aspect ratio, multiplied before dividing so integer division loses
            // less: a 1000x500 bitmap with totalWidth 600 gets height 500*600/1000 = 300.
            lp.height = loadedImage.getHeight() * totalWidth / loadedImage.getWidth();
            imageView.setLayoutParams(lp);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
