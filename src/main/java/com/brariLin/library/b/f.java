package com.brariLin.library.b;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Settings of one picture pick: p crops the picture, q compresses it, uri is the file the picture
 * is written to.
 */
public class f {

    public Context context;
    public Uri uri;
    public boolean p = true;
    public boolean q = true;

    public f(Context context) {
        this.context = context;
        a();
    }

    /**
     * Points uri at a new file in the picture cache folder.
     */
    public void a() {
        File dir = e.a(context);
        uri = Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
