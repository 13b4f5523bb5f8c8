/*
 * Static helpers that report device and app facts: screen size in pixels from the application's
 * display metrics, OS release and model from Build, the telephony device id, and this package's
 * version name and code from PackageManager. Values are read fresh on every call, a null device id
 * or a failed package lookup gives a fallback string instead of an exception, and the channel name
 * is a fixed constant.
 */
package com.brariLin.BBTing.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brariLin.BBTing.config.App;

public class DeviceAppInfo
{
    /**
     * @描述 获取屏幕高度
     */
    public static int getScreenHeight()
    {
        return App.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @描述 获取屏幕宽度
     */
    public static int getScreenWidth()
    {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @描述 获取系统版本
     */
    public static String getOSVersion()
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * @描述 获取设备型号
     */
    public static String getDeviceModel()
    {
        return Build.MODEL;
    }

    /**
     * @描述 获取设备唯一键
     */
    public static String getDeviceId()
    {
        TelephonyManager _TelephonyManager =
            (TelephonyManager) App.getInstance()
                                  .getContext()
                                  .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId is queried twice; when the first call gives null the method returns an empty
        // string instead of null.
        if (_TelephonyManager.getDeviceId() == null)
        {
            return "";
        }
        return _TelephonyManager.getDeviceId();
    }

    /**
     * @描述 获取版本名
     */
    public static String getVersionName()
    {
        String _VersionName = "";
        try
        {
            // Flags 0 asks for basic PackageInfo only; if the package name is not found the
            // exception is swallowed and the initial empty string is returned.
            _VersionName = App.getInstance().getContext().getPackageManager()
                              .getPackageInfo(App.getInstance().getContext().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        return _VersionName;
    }

    /**
     * @描述 获取版本号
     */
    public static String getVersionCode()
    {
        // "0" is returned when the package lookup fails; otherwise the int versionCode is turned
        // into text, e.g. 12 becomes "12".
        String _VersionCode = "0";
        int _V = 0;
        try
        {
            /*
            获取版本号
             */
            _V = App.getInstance().getContext().getPackageManager()
                                 .getPackageInfo(App.getInstance().getContext().getPackageName(), 0).versionCode;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            return _VersionCode;
        }
        _VersionCode = String.valueOf(_V);
        return _VersionCode;
    }

    /**
     * @描述 获取渠道名
     */
    public static String getChannelName()
    {
        // Constant value with no per-build lookup.
        return "base";
    }
}
