/*
 * Selection listener for the ViewMiddle picker: it passes the chosen shown text, together with
 * DiaryTab._access$1300, to DiaryTab._access$1100.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewMiddle;

class DiaryTab$11 implements ViewMiddle.OnSelectListener {
    final DiaryTab diaryTab;

    DiaryTab$11(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void getValue(String showText) {
        DiaryTab._access$1100(diaryTab, DiaryTab._access$1300(diaryTab), showText);
    }
}
