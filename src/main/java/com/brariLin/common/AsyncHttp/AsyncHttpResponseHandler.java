package com.brariLin.common.AsyncHttp;

/**
 * The project's packaging of android-async-http's response handler (onSuccess/onFailure with the
 * raw body; onProgress(int, int) and onRetry(int) as in the library's 1.4.6 API).
 */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
