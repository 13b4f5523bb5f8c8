// Stand-in for the support library's android.support.v4.app.Fragment: hands on to the platform
// android.app.Fragment, which the platform FragmentManager hosts.
// The support library's getChildFragmentManager() returns the support manager type (`ak`); the
// platform's is final, so a caller that needs an `ak` wraps it: `new ak(getChildFragmentManager())`.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
