package com.brariLin.library.b;

import android.content.Intent;
import android.net.Uri;

/**
 * Receives the picture picked from the camera or the gallery (see CropHelper).
 */
public interface CropHandler {

    void onPhotoCropped(Uri uri);

    void onCompressed(Uri uri);

    void onCancel();

    void onFailed(String message);

    void handleIntent(Intent intent, int requestCode);

    CropParams getCropParams();
}
