/*
 * Row holder for a MyViewPager. The static setter stores the pager and returns it, and the getter
 * reads it back.
 */
package com.brariLin.NewCircle;

import com.brariLin.common.myview.MyViewPager;

class CircleTabAdapter$ViewHolder
{
  private MyViewPager viewPager;

  static MyViewPager getViewPager(CircleTabAdapter$ViewHolder holder)
  {
    return holder.viewPager;
  }

  static MyViewPager setViewPager(CircleTabAdapter$ViewHolder holder, MyViewPager viewPager)
  {
    holder.viewPager = viewPager;
    return viewPager;
  }
}
