// Stand-in for ShareSDK's host of FakeActivity pages: an Activity that shows the page handed to
// FakeActivity.show() and passes it the life-cycle calls.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Only onCreate, onResume, onPause, onDestroy and onActivityResult reach the page; ShareSDK's host
 * also passes on start, stop and key events.
 */
public class FakeActivityHost extends Activity {

    static FakeActivity pending;

    private FakeActivity page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = pending;
        pending = null;
        if (page == null) {
            finish();
            return;
        }
        page.setActivity(this);
        page.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (page != null) {
            page.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (page != null) {
            page.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
