package com.pelmerio.teachers.presener.interfaces;

/**
 * Login 页 textview的点击事件
 */

public interface LoginViewClickListener {

    void ClickListener();

}
