// Stand-in for the support library's android.support.v4.app.Fragment: hands on to the platform
// android.app.Fragment, which the platform FragmentManager hosts.
// The support library's getChildFragmentManager() returns the support manager type; the platform's
// is final, so a caller that needs one wraps it: `new FragmentManager(getChildFragmentManager())`.
package android.support.v4.app;

import android.content.Intent;

public class Fragment extends android.app.Fragment {

    /**
     * The support library hands the result of a fragment's request to the host activity's
     * onActivityResult (the platform gives it to the fragment alone): the request goes out as the
     * activity's.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }
}
