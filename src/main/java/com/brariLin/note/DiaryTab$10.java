/*
 * Selection listener for the ViewRight picker: it passes the chosen shown text, together with
 * DiaryTab._access$1200, to DiaryTab._access$1100.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewRight;

class DiaryTab$10 implements ViewRight.OnSelectListener {
    final DiaryTab diaryTab;

    DiaryTab$10(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void getValue(String distance, String showText) {
        DiaryTab._access$1100(diaryTab, DiaryTab._access$1200(diaryTab), showText);
    }
}
