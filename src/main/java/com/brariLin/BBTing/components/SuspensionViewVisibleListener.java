/*
 * Callback contract with no-argument methods for showing and dismissing a suspension view.
 */
package com.brariLin.BBTing.components;

public interface SuspensionViewVisibleListener {
    void showSuspension();
    void dismissSuspension();
}
