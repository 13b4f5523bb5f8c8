// Stand-in for the support library's FragmentPagerAdapter under its ProGuard name
// `android.support.v4.app.au`, built from the obfuscated manager type `ak`.
package android.support.v4.app;

public abstract class au extends FragmentPagerAdapter {

    public au(ak fm) {
        super(fm);
    }
}
