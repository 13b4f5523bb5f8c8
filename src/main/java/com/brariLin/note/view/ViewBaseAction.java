/*
 * Two-method contract, show and hide, taking no arguments and returning nothing.
 */
package com.brariLin.note.view;

public interface ViewBaseAction {

    public void show();

    public void hide();

}
