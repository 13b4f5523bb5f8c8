/*
 * Singleton that keeps the logged-in user in SharedPreferences. setCurrentUser serializes the
 * UserData through SerializableUtil and also stores the user id and a login flag. getCurrentUser
 * reads the user back once, then serves a static cached copy, while removeUser wipes every stored
 * key. isLogin logs out a stored user whose getDone_baby_info() is 0, and every public instance
 * method is synchronized.
 */
package com.brariLin.BBTing.utils;

import android.content.SharedPreferences;

import com.brariLin.BBTing.bean.user.UserData;
import com.brariLin.BBTing.config.App;

import java.io.IOException;
import java.io.StreamCorruptedException;

public class SharedPreUtil {
    /**
     * Static cache shared by all calls: setCurrentUser sets it, getCurrentUser fills it lazily and
     * removeUser clears it.
     */
    private static UserData userData = null;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String CURRENT_USER = "current_user";
    private String CURRENT_USER_ID = "current_user_id";
    private String IS_LOGIN = "is_login";
    private String IS_FIRST_OPEN = "is_first_open";

    /**
     * INSTANCE is built when Singleton is first touched, on the first getInstance call, and JVM
     * class initialisation runs this only once.
     */
    private static final class Singleton {
        private static final SharedPreUtil INSTANCE = new SharedPreUtil();
    }

    private SharedPreUtil() {
        // PreferenceManager is initialised with the application context before the shared
        // preferences are fetched from it.
        PreferenceManager.init(App.getInstance().getContext());
        PreferenceManager.getInstance();
        sharedPreferences = PreferenceManager.getmSharedPreferences();
        // This single editor is reused by every write below.
        editor = sharedPreferences.edit();
    }

    public static SharedPreUtil getInstance() {
        return Singleton.INSTANCE;
    }


    public synchronized void setCurrentUser(UserData userData) {
        String user_string = "";
        try {
            // If serialization fails an empty string is stored, but the user id and login flag are
            // still written.
            user_string = SerializableUtil.obj2Str(userData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(CURRENT_USER, user_string);
        editor.putInt(CURRENT_USER_ID, userData.getUser().getId());
        editor.putBoolean(IS_LOGIN, true);
        // commit writes synchronously and returns whether the write succeeded.
        editor.commit();
        SharedPreUtil.userData = userData;
    }

    public synchronized UserData getCurrentUser() {
        // If the stored string is empty or unreadable, str2Obj throws, and the fresh empty
        // UserData stays cached, so later calls return it without reading again.
        if (userData == null) {
            userData = new UserData();
            String user_string = sharedPreferences.getString(CURRENT_USER, "");
            try {
                Object reUserData = SerializableUtil.str2Obj(user_string);
                if (reUserData != null) {
                    userData = (UserData) reUserData;
                }
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return userData;
    }

    public synchronized void removeUser() {
        // clear drops every key in this preferences file, including user, id and login flag;
        // is_first_open is then written as false.
        editor.clear();
        editor.putBoolean(IS_FIRST_OPEN, false);
        editor.commit();
        userData = null;
    }

    public synchronized Boolean isFirstOpen() {
        // True when the key is absent; within this class only removeUser writes it, and always as
        // false.
        return sharedPreferences.getBoolean(IS_FIRST_OPEN, true);
    }

    public synchronized Boolean isLogin() {
        // With the login flag true and a stored user whose done_baby_info is 0, everything is
        // cleared and false is returned; otherwise the stored flag is returned.
        if (sharedPreferences.getBoolean(IS_LOGIN, false)
                && getCurrentUser() != null
                && getCurrentUser().getDone_baby_info() == 0) {
            removeUser();
            return false;
        } else {
            return sharedPreferences.getBoolean(IS_LOGIN, false);
        }
    }

    public synchronized int getCurrentId() {
        // -1 when no user id is stored.
        return sharedPreferences.getInt(CURRENT_USER_ID, -1);
    }

}
