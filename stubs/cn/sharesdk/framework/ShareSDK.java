// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK, third-party sign-in): no provider is
// reached; each platform signs in a local account of this device (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static void initSDK(Context c) {
        context = c.getApplicationContext();
    }

    /** The platform of that name (one object per name), or null before initSDK. */
    public static synchronized Platform getPlatform(String name) {
        if (context == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(context, name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    public static void stopSDK() {
    }
}
