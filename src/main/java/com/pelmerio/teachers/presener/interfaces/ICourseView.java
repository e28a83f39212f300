/*
 * Calendar course view contract that adds update prompts, course details, chosen and scheme dates,
 * and untyped calendar data to the loading, result and error callbacks it inherits from
 * IVideoView.
 */
package com.pelmerio.teachers.presener.interfaces;

/**
 * 首页日历监听接口
 */

public interface ICourseView<T> extends IVideoView<T> {

    void showUpdate(boolean ToUpdate);

    void updateMsg(T courseDetails);

    void updateChooseDate(T date);

    void updateSchemeDate(T schemeDate);

    void onCalendarDataUpdate(Object calendarData);

}
