package com.pelmerio.teachers.model;

/**
 * The server's envelope: code 0 means success, data holds the answer.
 */
public class BaseResult<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
