/*
 * Callback contract with a single method for reacting to course updates.
 */
package com.pelmerio.teachers.fragment;

/**
 * Description:更新课程
 */

public interface ICourseView1 {

    void onCourseUpdate();
}
