/*
 * View contract that displays a typed list payload or shows a string error message.
 */
package com.pelmerio.teachers.presener.interfaces;

public interface INoticeView<T> {

    void showList(T Items);

    void showError(String Msg);
}
