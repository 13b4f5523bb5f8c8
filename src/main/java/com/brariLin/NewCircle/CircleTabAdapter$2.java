/*
 * Click listener that opens CircleDetailsActivity for the stored question id, with flag set to 1,
 * but only when COUNT is nonzero; otherwise it opens the login screen.
 */
package com.brariLin.NewCircle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.application.MyApplication;
import com.brariLin.loginAndRegister.LoginActivity;

class CircleTabAdapter$2 implements View.OnClickListener
{
  final CircleTabAdapter circleTabAdapter;
  final String id;

  CircleTabAdapter$2(CircleTabAdapter circleTabAdapter, String id)
  {
    this.circleTabAdapter = circleTabAdapter;
    this.id = id;
  }

  public void onClick(View view) {
    if (MyApplication.sp.getInt("COUNT", 0)!=0) {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("qid", id);
      // Passing flag 1 is the only difference from the plain question-row listener's details
      // request.
      bundle.putInt("flag", 1);
      intent.putExtras(bundle);
      intent.setClass(CircleTabAdapter.getActivity(circleTabAdapter), CircleDetailsActivity.class);
      CircleTabAdapter.getActivity(circleTabAdapter).startActivity(intent);
    }else
    {

      CircleTabAdapter.getActivity(circleTabAdapter).startActivity(new Intent(CircleTabAdapter.getActivity(circleTabAdapter), LoginActivity.class));
    }
  }
}
