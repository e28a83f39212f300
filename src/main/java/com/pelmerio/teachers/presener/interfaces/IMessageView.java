package com.pelmerio.teachers.presener.interfaces;

public interface IMessageView extends IBaseView {
    /**
     * showFoot 控制底部的显示与隐藏
     * @param showOrN true为显示底部，false为隐藏底部
     */
    void showFootOrN(boolean showOrN);
}
