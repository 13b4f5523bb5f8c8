// Stand-in for ShareSDK (cn.sharesdk.framework.FakeActivity): a page that is not an Activity of
// its own. show() starts the small host activity FakeActivityHost (declared in the manifest),
// which hands its activity and its life-cycle calls to the page.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class FakeActivity {

    protected Activity activity;

    public void show(Context context, Intent i) {
        Intent intent = new Intent(context, FakeActivityHost.class);
        if (i != null) {
            intent.putExtras(i);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        FakeActivityHost.pending = this;
        context.startActivity(intent);
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public View findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getContext() {
        return activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void finish() {
        activity.finish();
    }
}
