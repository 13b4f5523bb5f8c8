/*
 * Holds a row's image view so a recycled row needs no new lookup.
 */
package com.brariLin.note;

import android.widget.ImageView;

class DiaryTabAdapter$ViewHolder {
  ImageView image;
}
