/*
 * Click listener for a question row: it opens CircleDetailsActivity for the stored question id,
 * passed as the "qid" string. It does not check login and sets no flag.
 */
package com.brariLin.NewCircle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CircleTabAdapter$1
  implements View.OnClickListener
{
  final CircleTabAdapter circleTabAdapter;
  final String id;

  CircleTabAdapter$1(CircleTabAdapter circleTabAdapter, String id)
  {
    this.circleTabAdapter = circleTabAdapter;
    this.id = id;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("qid", this.id);
    intent.putExtras(bundle);
    intent.setClass(CircleTabAdapter.getActivity(circleTabAdapter), CircleDetailsActivity.class);
    CircleTabAdapter.getActivity(circleTabAdapter).startActivity(intent);
  }
}
