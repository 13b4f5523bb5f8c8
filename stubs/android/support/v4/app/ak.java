// Stand-in for the support library's FragmentManager under its ProGuard name
// `android.support.v4.app.ak` (the type of getSupportFragmentManager()); `a()` = beginTransaction().
package android.support.v4.app;

public class ak extends FragmentManager {

    public ak(android.app.FragmentManager platform) {
        super(platform);
    }

    public ay a() {
        return new ay(beginTransaction());
    }
}
