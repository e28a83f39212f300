/*
 * View contract for showing and hiding loading, plus two pairs of result and error callbacks that
 * all take T.
 */
package com.pelmerio.teachers.presener.interfaces;

public interface IVideoView<T> extends IBaseView {

    void showLoading();

    void hideLoading();

    void showResult(T object);

    void showResult1(T object);

    void showError(T object);

    void showError1(T object);

}
