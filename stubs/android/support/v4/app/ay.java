// Stand-in for the support library's FragmentTransaction under its ProGuard name
// `android.support.v4.app.ay`: hands on to a platform FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ay {

    private final FragmentTransaction transaction;

    ay(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add(containerViewId, fragment, tag). */
    public ay a(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** hide(fragment). */
    public ay b(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** show(fragment). */
    public ay c(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /** commit(). */
    public int i() {
        return transaction.commit();
    }
}
