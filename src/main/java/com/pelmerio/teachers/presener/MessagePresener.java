/*
 * Stores a Context from its constructor and, through setMessageRecycleAdapterParams, a
 * RecyclerView and a CourseMsgesList for a message view; the shown code only keeps these
 * references.
 */
package com.pelmerio.teachers.presener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.pelmerio.teachers.model.CourseMsgesList;
import com.pelmerio.teachers.presener.interfaces.IMessageView;

import java.util.ArrayList;

public class MessagePresener<V extends IMessageView> extends BasePresener<V> {

    Context mContext;

    public MessagePresener(Context mBaseActivity) {
        mContext = mBaseActivity;
    }

    CourseMsgesList mCoursesList;
    ArrayList mList;

    RecyclerView mMsgRecyleList;

    public void setMessageRecycleAdapterParams(RecyclerView mCoursesRecyleList, CourseMsgesList coursesList) {
        mMsgRecyleList = mCoursesRecyleList;
        mCoursesList = coursesList;
    }
}
