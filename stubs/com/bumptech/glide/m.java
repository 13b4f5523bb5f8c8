// Stand-in for Glide 3's RequestManager (and the request builders it hands out) under its ProGuard
// name `com.bumptech.glide.m`: hands on to the real Glide 3.7.0.
// Real Glide routes a support-library FragmentActivity/Fragment through the support fragment
// manager, which the support stand-ins (platform fragments underneath) cannot serve; so every entry
// here goes through Glide's platform Activity/Fragment (or application) route.
package com.bumptech.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class m {

    private final RequestManager manager;

    private m(RequestManager manager) {
        this.manager = manager;
    }

    /** with(Context). */
    public static m c(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && !(c instanceof Application) && c instanceof ContextWrapper
                && ((ContextWrapper) c).getBaseContext() != null) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            return new m(Glide.with((Activity) c));
        }
        return new m(Glide.with(c));
    }

    /** with(Activity). */
    public static m a(Activity activity) {
        return new m(Glide.with(activity));
    }

    /** with(support Fragment). */
    public static m a(android.support.v4.app.Fragment fragment) {
        return new m(Glide.with((android.app.Fragment) fragment));
    }

    /** load(String url). */
    public Drawables a(String url) {
        return new Drawables(manager.load(url));
    }

    /** load(Integer resourceId). */
    public Drawables a(Integer resourceId) {
        return new Drawables(manager.load(resourceId));
    }

    /** The drawable request that load(..) returns (Glide's DrawableTypeRequest). */
    public static final class Drawables {

        private final DrawableTypeRequest<?> request;

        Drawables(DrawableTypeRequest<?> request) {
            this.request = request;
        }

        /** transform(BitmapTransformation...). */
        public Drawables a(BitmapTransformation... transformations) {
            request.transform(transformations);
            return this;
        }

        /** placeholder(resourceId). */
        public Drawables d(int resourceId) {
            request.placeholder(resourceId);
            return this;
        }

        /** crossFade() (inferred: a no-arg option that, unlike centerCrop(), keeps the transformation set before it). */
        public Drawables d() {
            request.crossFade();
            return this;
        }

        /** override(width, height). */
        public Drawables e(int width, int height) {
            request.override(width, height);
            return this;
        }

        /** dontAnimate() (inferred, as for d()). */
        public Drawables g() {
            request.dontAnimate();
            return this;
        }

        /** asBitmap(). */
        public Bitmaps j() {
            return new Bitmaps(request.asBitmap());
        }

        /** into(ImageView). */
        public void a(ImageView view) {
            request.into(view);
        }
    }

    /** The bitmap request that asBitmap() returns (Glide's BitmapTypeRequest). */
    public static final class Bitmaps {

        private final BitmapTypeRequest<?> request;

        Bitmaps(BitmapTypeRequest<?> request) {
            this.request = request;
        }

        /** centerCrop(). */
        public Bitmaps f() {
            request.centerCrop();
            return this;
        }

        /** placeholder(resourceId). */
        public Bitmaps b(int resourceId) {
            request.placeholder(resourceId);
            return this;
        }

        /** override(width, height). */
        public Bitmaps a(int width, int height) {
            request.override(width, height);
            return this;
        }

        /** into(ImageView). */
        public void a(ImageView view) {
            request.into(view);
        }
    }
}
