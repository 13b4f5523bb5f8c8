/*
 * Selection listener for the ViewRight picker: it passes the chosen shown text, together with
 * DiaryTab._access$800, to DiaryTab._access$700.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewRight;

class DiaryTab$7 implements ViewRight.OnSelectListener {
    final DiaryTab diaryTab;

    DiaryTab$7(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void getValue(String distance, String showText) {
        DiaryTab._access$700(diaryTab, DiaryTab._access$800(diaryTab), showText);
    }
}
