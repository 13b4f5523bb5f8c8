/*
 * Callback used when the zoom header is pulled well beyond rest.
 */
package com.brariLin.BBTing.components;

public abstract interface PullToZoomListener {
    public abstract void pullToZoom();
}
