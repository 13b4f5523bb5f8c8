package com.brariLin.common.AsyncHttp;

/**
 * The project's packaging of android-async-http's request parameters: a query string for get, a
 * form for post, multipart once a File is put.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
