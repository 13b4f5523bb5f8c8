/*
 * Selection listener for the ViewMiddle picker: it hands the chosen text, together with
 * DiaryTab._access$400, to DiaryTab._access$300.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewMiddle;

class DiaryTab$4 implements ViewMiddle.OnSelectListener {
    final DiaryTab diaryTab;

    DiaryTab$4(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void getValue(String showText) {
        DiaryTab._access$300(diaryTab, DiaryTab._access$400(diaryTab), showText);
    }
}
