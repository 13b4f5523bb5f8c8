/*
 * The constructor builds the view in code: a vertical LinearLayout holding the image and a white
 * message, on a transparent window with no title. show and dismiss bracket the animation. show
 * starts the drawable after the window is up, and dismiss stops it before the window goes, so no
 * frames run behind a closed dialog.
 */
package com.brariLin.BBTing.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Loading dialog: an animated image (an animation-list drawable) above a message. It plays while
 * the dialog shows.
 */
public class AnimationProgressDialog extends Dialog {

    private ImageView imageView;

    public AnimationProgressDialog(Context context, String message, int animationRes) {
        super(context);
        // Must run before setContentView; Android rejects a window feature requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close it, but the back key still can.
        setCanceledOnTouchOutside(false);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setImageResource(animationRes);
        layout.addView(imageView);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        setContentView(layout);
    }

    @Override
    public void show() {
        super.show();
        Drawable drawable = imageView.getDrawable();
        // A plain, non-animated image is simply shown as it is.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public void dismiss() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        super.dismiss();
    }
}
