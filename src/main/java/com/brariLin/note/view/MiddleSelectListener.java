/*
 * Callback given the chosen second-level text by MiddleSubItemClickListener.
 */
package com.brariLin.note.view;

public interface MiddleSelectListener {

    public void getValue(String showText);
}
