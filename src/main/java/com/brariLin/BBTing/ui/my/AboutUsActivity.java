/*
 * Shows the about screen. It gives its layout to the base activity and, once created, binds its
 * views and writes the app version into the version text.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.os.Bundle;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.utils.DeviceAppInfo;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Bind(R.id.version_code)
    TextView versionCode;

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The text is written through a fresh findViewById lookup of the same id, not through the
        // bound field; for example, a version name of 1.2 displays as V1.2.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.version_code)).setText("V"+DeviceAppInfo.getVersionName());
    }
}
