// Stand-in for Glide 3's BitmapPool under its ProGuard name `com.bumptech.glide.load.b.a.c_2`:
// hands on to the real pool of the running Glide.
package com.bumptech.glide.load.b.a;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class c_2 {

    private final BitmapPool pool;

    public c_2(BitmapPool pool) {
        this.pool = pool;
    }

    /** get(width, height, config): a recycled bitmap of that size, or null. */
    public Bitmap a(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}
