/*
 * Callback that LeftItemClickListener invokes with a subDataList entry as id and the dataList
 * entry as showText.
 */
package com.brariLin.note.view;

public interface LeftSelectListener {

    public void getValue(String id, String showText);
}
