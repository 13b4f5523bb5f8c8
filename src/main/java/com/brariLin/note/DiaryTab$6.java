/*
 * Selection listener for the ViewLeft picker: it passes the chosen shown text, together with
 * DiaryTab._access$600, to DiaryTab._access$700.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewLeft;

class DiaryTab$6 implements ViewLeft.OnSelectListener {
    final DiaryTab diaryTab;

    DiaryTab$6(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void getValue(String distance, String showText) {
        DiaryTab._access$700(diaryTab, DiaryTab._access$600(diaryTab), showText);
    }
}
