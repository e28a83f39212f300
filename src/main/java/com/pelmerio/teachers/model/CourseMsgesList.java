/*
 * Keeps one process-wide LinkedList whose elements are lists of Course, shared by every caller of
 * getInstance.
 */
package com.pelmerio.teachers.model;

import java.util.ArrayList;
import java.util.LinkedList;

public class CourseMsgesList {
    private LinkedList<ArrayList<Course>> mMsgList;

    private CourseMsgesList(){
        mMsgList = new LinkedList<>();
    }

    /**
     * The JVM initializes the holder class only when getInstance first reads it, and class
     * initialization runs once, so exactly one instance is built.
     */
    private static class CourseMsgesListHolder {
        private static final CourseMsgesList instance=new CourseMsgesList();
    }

    public final static CourseMsgesList getInstance(){
        return CourseMsgesList.CourseMsgesListHolder.instance;
    }

    /**
     * The raw LinkedList type means element types go unchecked here; callers get the shared list
     * itself, and LinkedList does no locking of its own.
     */
    public LinkedList getMsgList() {
        return mMsgList;
    }

    public void setMsgList(LinkedList msgList) {
        mMsgList = msgList;
    }
}
