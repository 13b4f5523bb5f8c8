/*
 * Forwards a left-view selection to DiaryTab02._access$100, passing the tab, the tab's _access$000
 * value and the chosen display text.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewLeft;

class DiaryTab02$1 implements ViewLeft.OnSelectListener {
  final DiaryTab02 tab;

  DiaryTab02$1(DiaryTab02 tab) {
    this.tab = tab;
  }
  
  public void getValue(String distance, String showText) {
    DiaryTab02._access$100(tab, DiaryTab02._access$000(tab), showText);
  }
}
