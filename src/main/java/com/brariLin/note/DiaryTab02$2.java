/*
 * Forwards a middle-view selection to DiaryTab02._access$100 with the tab's _access$200 value and
 * the chosen display text.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewMiddle;

class DiaryTab02$2 implements ViewMiddle.OnSelectListener {
  final DiaryTab02 tab;

  DiaryTab02$2(DiaryTab02 tab) {
    this.tab = tab;
  }
  
  public void getValue(String showText) {
    DiaryTab02._access$100(tab, DiaryTab02._access$200(tab), showText);
  }
}
