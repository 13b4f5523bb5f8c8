/*
 * Keeps the logged-in user in the SharedPreferences file "BBTingUserInfo" as a serialized string
 * under KEY_NAME, next to an "isLogin" flag. A static cache holds the last user read or written.
 * initSharedPreference must run before getInstance, which returns null until then. putUser writes
 * both keys and fills the cache, getUser deserializes on its first call only, and DeleteUser
 * blanks both keys and drops the cache.
 */
package com.brariLin.BBTing.application.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brariLin.BBTing.utils.SerializableUtil;

import java.io.IOException;
import java.io.StreamCorruptedException;

public class SharedPreUtil {
    private SharedPreferences sp;
    private static SharedPreUtil sharedPreUtil;
    /**
     * Static, so the cached user is shared by every instance and survives until putUser or
     * DeleteUser replaces it.
     */
    private static UserInfo userInfo = null;
    public static final String KEY_NAME = "KEY_NAME";//用户信息
    public static final String KEY_LEVEL = "KEY_LEVEL";

    /**
     * 初始化
     *
     * @param mContext
     */
    public synchronized static void initSharedPreference(Context mContext) {
        // Later calls keep the first instance, and the contexts they pass are ignored.
        if (sharedPreUtil == null) {
            sharedPreUtil = new SharedPreUtil(mContext);
        }
    }

    public synchronized static SharedPreUtil getInstance() {
        return sharedPreUtil;
    }

    public SharedPreUtil(Context context) {
        sp = context.getSharedPreferences("BBTingUserInfo", Context.MODE_APPEND);
    }

    public SharedPreferences getSharedPref() {
        return sp;
    }

    public Boolean isLogin() {
        return sp.getBoolean("isLogin", false);
    }

    /**
     * 存储用户的登录信息
     *
     * @param user
     */
    public synchronized void putUser(UserInfo user) {
        SharedPreferences.Editor editor = sp.edit();
        String userStr = "";
        try {
            // If serialization throws, an empty string is stored while isLogin is still set to
            // true.
            userStr = SerializableUtil.obj2Str(user);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(KEY_NAME, userStr);
        editor.putBoolean("isLogin", true);
        editor.commit();
        userInfo = user;
    }

    public synchronized UserInfo getUser() {
        // The preferences are read only while the cache is empty; later calls return the same
        // object.
        if (userInfo == null) {
            // If str2Obj returns null or throws an IOException, this blank UserInfo is what gets
            // cached and returned.
            userInfo = new UserInfo();
            String userStr = sp.getString(KEY_NAME, "");

            Object object;
            try {
                object = SerializableUtil.str2Obj(userStr);
                if (object != null) {
                    userInfo = (UserInfo) object;
                }
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    /**
     * 删除用户登录信息
     */
    public synchronized void DeleteUser() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_NAME, "");
        editor.putBoolean("isLogin", false);
        editor.commit();
        // Dropping the cache makes the next getUser reread the preferences, which now hold an
        // empty string.
        userInfo = null;
    }

}
