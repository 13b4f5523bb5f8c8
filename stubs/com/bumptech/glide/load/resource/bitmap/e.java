// Stand-in for Glide 3's BitmapTransformation under its ProGuard name
// `com.bumptech.glide.load.resource.bitmap.e`: the real BitmapTransformation, whose transform a
// subclass writes against the obfuscated pool type `c_2`.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class e extends BitmapTransformation {

    public e(Context context) {
        super(context);
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return transform(new c_2(pool), toTransform, outWidth, outHeight);
    }

    protected abstract Bitmap transform(c_2 pool, Bitmap toTransform, int outWidth, int outHeight);
}
