/*
 * Selection listener for the ViewLeft picker: it passes the chosen shown text, together with
 * DiaryTab._access$200, to DiaryTab._access$300.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewLeft;

class DiaryTab$3 implements ViewLeft.OnSelectListener {
    final DiaryTab diaryTab;

    DiaryTab$3(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void getValue(String distance, String showText) {
        DiaryTab._access$300(diaryTab, DiaryTab._access$200(diaryTab), showText);
    }
}
