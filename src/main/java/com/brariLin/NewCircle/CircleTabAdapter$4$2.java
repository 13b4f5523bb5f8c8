/*
 * Deletes the parent's question by id, then closes the dialog.
 */
package com.brariLin.NewCircle;

import android.view.View;

class CircleTabAdapter$4$2
  implements View.OnClickListener
{
  final CircleTabAdapter$4 parent;

  CircleTabAdapter$4$2(CircleTabAdapter$4 parent)
  {
    this.parent = parent;
  }

  public void onClick(View view)
  {
    CircleTabAdapter.deleteQuestion(parent.circleTabAdapter, parent.id);
    parent.circleTabAdapter.dialog.dismiss();
  }
}
