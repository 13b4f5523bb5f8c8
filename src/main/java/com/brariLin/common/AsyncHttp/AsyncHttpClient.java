package com.brariLin.common.AsyncHttp;

/**
 * The project's packaging of android-async-http's client: requests run on the library's thread
 * pool and each answer is handed to its handler on the thread that made the handler.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
