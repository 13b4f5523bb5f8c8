// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): a sign-in platform. With no provider to
// ask, showUser signs in this device's account of the platform: an open id made once and kept in
// the app's preferences, so a later sign-in on the same platform is the same user.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    /** What a share sends (the stand-in shares nothing). */
    public static class ShareParams extends HashMap<String, Object> {
    }

    private final Context context;
    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    /** Signs in and reports the user's profile to the listener, on a worker thread. */
    public void showUser(String account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = context.getSharedPreferences("sharesdk_accounts", Context.MODE_PRIVATE);
                String openId = prefs.getString(name, null);
                if (openId == null) {
                    openId = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(name, openId).commit();
                }
                db.signIn(openId, name + "_" + openId.substring(0, 6), "m", "");
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("id", openId);
                res.put("nickname", db.getUserName());
                res.put("gender", db.getUserGender());
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        }).start();
    }

    /** Signs out (the account's open id stays the same for the next sign-in). */
    public void removeAccount(boolean removeCookie) {
        db.signIn(null, null, null, null);
    }
}
