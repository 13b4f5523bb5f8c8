/*
 * Selection listener for the ViewLeft picker: it passes the chosen shown text, together with
 * DiaryTab._access$1000, to DiaryTab._access$1100.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewLeft;

class DiaryTab$9 implements ViewLeft.OnSelectListener {
    final DiaryTab diaryTab;

    DiaryTab$9(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void getValue(String distance, String showText) {
        DiaryTab._access$1100(diaryTab, DiaryTab._access$1000(diaryTab), showText);
    }
}
