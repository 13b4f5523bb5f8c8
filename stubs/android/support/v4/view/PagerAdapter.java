// Stand-in for the support library's android.support.v4.view.PagerAdapter: hands on to the pager
// adapter that android-all itself carries (com.android.internal.widget.PagerAdapter).
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
