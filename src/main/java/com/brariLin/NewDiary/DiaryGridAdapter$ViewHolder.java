/*
 * Holds one ImageView reference so it can be stored and read back as a single object.
 */
package com.brariLin.NewDiary;

import android.widget.ImageView;

class ViewHolder {
        ImageView image;
    }
