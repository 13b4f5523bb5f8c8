// Stand-in for the Easemob chat SDK 2.x (com.easemob): the outcome of a call to the chat service.
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
