/*
 * Listener for a request's progress as an int, its string result on success, or a string error on
 * failure.
 */
package com.pelmerio.teachers.presener.interfaces;

public interface HttpCallBack {
     void onLoading(int progress);

    void onSuccess(String result);

    void onFailed(String error);
}
