/*
 * Activity that returns zero as its layout id to the base class and does nothing when created.
 */
package com.brariLin.BBTing.ui.my;

import android.os.Bundle;

import com.brariLin.BBTing.base.BaseActivity;

public class ConsultationDetailActivity  extends BaseActivity{
    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {

    }
}
