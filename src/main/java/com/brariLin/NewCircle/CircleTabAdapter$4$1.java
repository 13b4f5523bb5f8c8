/*
 * Records the parent's question id on the adapter, then shows the cancel dialog and closes the
 * first dialog.
 */
package com.brariLin.NewCircle;

import android.view.View;

class CircleTabAdapter$4$1
  implements View.OnClickListener
{
  final CircleTabAdapter$4 parent;

  CircleTabAdapter$4$1(CircleTabAdapter$4 parent)
  {
    this.parent = parent;
  }

  public void onClick(View view)
  {
    CircleTabAdapter.setPendingId(parent.circleTabAdapter, parent.id);
    parent.circleTabAdapter.cancelDialog.show();
    parent.circleTabAdapter.dialog.dismiss();
  }
}
