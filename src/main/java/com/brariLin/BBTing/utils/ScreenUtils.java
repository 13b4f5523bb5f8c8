/*
 * Pixel-size helpers: screen width and height from a given Context, and dp/px conversion using the
 * application's display density, with rounding variants built on the float conversions.
 */
package com.brariLin.BBTing.utils;

import android.content.Context;

import com.brariLin.BBTing.config.App;

public class ScreenUtils
{

    public static int getWidth(Context context)
    {

        // A null context gives 0 instead of an exception.
        if (context == null)
        {

            return 0;

        }

        return context.getResources().getDisplayMetrics().widthPixels;

    }

    public static int getHeight(Context context)
    {

        if (context == null)
        {

            return 0;

        }

        return context.getResources().getDisplayMetrics().heightPixels;

    }

    /**
     * dp转px
     */
    public static float dp2Px(float dp)
    {
        // -1 signals that the app context is unavailable; dip2px passes it through as (int)(-0.5),
        // which is 0.
        if (App.getInstance().getContext() == null)
        {
            return -1;
        }
        // With density 2.0, 10dp becomes 20px, and px2Dp turns 30px into 15dp.
        final float _Scale = App.getInstance().getResources().getDisplayMetrics().density;
        return dp * _Scale;
    }

    /**
     * px转dp
     */
    public static float px2Dp(float px)
    {
        if (App.getInstance().getContext() == null)
        {
            return -1;
        }
        final float _Scale = App.getInstance().getResources().getDisplayMetrics().density;
        return px / _Scale;
    }

    /**
     * 描述：Dp转Px四舍五入
     */
    public static int dip2px(float dip)
    {
        // Adds 0.5 and truncates, rounding half up for positive values: 10.3dp at density 1.5 is
        // 15.45, plus 0.5 is 15.95, giving 15.
        return (int) (dp2Px(dip) + 0.5f);
    }

    /**
     * 描述：Px转Dp四舍五入
     */
    public static int px2DpCeilInt(float px)
    {
        return (int) (px2Dp(px) + 0.5f);
    }

}
