/*
 * Single-method callback that passes two strings, a display date and a year, to its implementer.
 */
package com.pelmerio.teachers.presener.interfaces;

public interface CallBack {
    void CallBackData(String showDate, String year);
}
