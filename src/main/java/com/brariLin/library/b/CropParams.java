package com.brariLin.library.b;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Settings of one picture pick: crop crops the picture, compress compresses it, uri is the file the picture
 * is written to.
 */
public class CropParams {

    public Context context;
    public Uri uri;
    public boolean crop = true;
    public boolean compress = true;

    public CropParams(Context context) {
        this.context = context;
        refreshUri();
    }

    /**
     * Points uri at a new file in the picture cache folder.
     */
    public void refreshUri() {
        File dir = CropHelper.cacheDir(context);
        uri = Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
