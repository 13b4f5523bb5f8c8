/*
 * A generic envelope that every *Result class extends, fixing T to the type of its data field.
 */
package com.brariLin.BBTing.bean;

/**
 * 服务器返回 {"error":0,"message":"...","data":...}，error 为 0 表示成功
 */
public class BaseResult<T> {
    public int error;
    public String message;
    public T data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
