/*
 * Selection listener for the ViewMiddle picker: it hands the chosen text, together with
 * DiaryTab._access$900, to DiaryTab._access$700.
 */
package com.brariLin.note;

import com.brariLin.note.view.ViewMiddle;

class DiaryTab$8 implements ViewMiddle.OnSelectListener {
    final DiaryTab diaryTab;

    DiaryTab$8(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void getValue(String showText) {
        DiaryTab._access$700(diaryTab, DiaryTab._access$900(diaryTab), showText);
    }
}
