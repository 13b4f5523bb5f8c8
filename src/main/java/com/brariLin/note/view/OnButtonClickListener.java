/*
 * Callback that TabClickListener invokes with the tab position read from the clicked button's tag.
 */
package com.brariLin.note.view;

public interface OnButtonClickListener {

    public void onClick(int selectPosition);
}
