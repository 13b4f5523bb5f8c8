/*
 * Dialog that offers taking a photo or picking one from the gallery, then hands the choice to the
 * owning activity. A tap on the camera or gallery entry builds the matching intent from the shared
 * CropParams and starts it for a result on the activity. Any other tap just closes the dialog.
 */
package com.brariLin.BBTing.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brariLin.BBTing.R;
import com.brariLin.library.b.CropHelper;
import com.brariLin.library.b.CropParams;

public class SelectPictureDialog extends Dialog implements
        View.OnClickListener {

    private Activity activity;
    private CropParams cropParams;

    public SelectPictureDialog(Activity activity, CropParams cropParams) {
        this(activity, 0);
        this.cropParams = cropParams;
        // Cropping and compression are switched off on the caller's CropParams object itself, so
        // the caller sees these values afterwards.
        this.cropParams.crop = false;
        this.cropParams.compress = false;
    }

    public SelectPictureDialog(Activity activity, int theme) {
        super(activity, R.style.show_progress);
        this.activity = activity;
        setContentView(R.layout.dialog_pic_select);
        findViewById(R.id.picture_tv_camera).setOnClickListener(this);
        findViewById(R.id.picture_tv_gallery).setOnClickListener(this);
        findViewById(R.id.picture_ll_content).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh URI is prepared on every tap, before the intent is built from the params.
        cropParams.refreshUri();
        Intent intent;
        switch (v.getId()) {
            case R.id.picture_tv_camera:
                intent = CropHelper.buildCaptureIntent(cropParams);
                // The activity receives the image through onActivityResult under this request
                // code, and the dialog closes right away.
                activity.startActivityForResult(intent,
                        CropHelper.REQUEST_CAMERA);
                dismiss();
                break;
            case R.id.picture_tv_gallery:
                intent = CropHelper.buildGalleryIntent(cropParams);
                activity.startActivityForResult(intent,
                        CropHelper.REQUEST_GALLERY);
                dismiss();
                break;
            // The content area and anything else only close the dialog.
            default:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops the activity reference once the dialog closes; a click handled after this point
        // cannot start an activity.
        activity = null;
    }
}
