/*
 * Row holder storing a title TextView; the setter returns its argument.
 */
package com.brariLin.NewCircle;

import android.widget.TextView;

class CircleTabAdapter$CircleTitle
{
  private TextView title;

  static TextView setTitle(CircleTabAdapter$CircleTitle holder, TextView title)
  {
    holder.title = title;
    return title;
  }
}
