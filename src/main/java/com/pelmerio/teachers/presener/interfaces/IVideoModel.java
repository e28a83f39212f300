/*
 * Model contract whose loadData takes a RequestBean and a flag, and reports back through the
 * nested listener's onResponse or onFailure.
 */
package com.pelmerio.teachers.presener.interfaces;

import com.pelmerio.teachers.retrofit.RequestBean;

public interface IVideoModel<T> extends IBaseModel {

    void loadData(onLoadListener listener, RequestBean requestBean, boolean isSelect);

    interface onLoadListener<T> {

        void onResponse(T requestBean);

        void onFailure(T requestBean, Throwable e);

    }

}
