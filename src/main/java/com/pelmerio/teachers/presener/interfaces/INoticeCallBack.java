/*
 * Generic callback: onResult receives a typed value, and onError receives a message string
 * instead.
 */
package com.pelmerio.teachers.presener.interfaces;

public interface INoticeCallBack<T> {
    void onResult(T result);

    void onError(String msg);
}
