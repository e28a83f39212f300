/*
 * Holds one course record's values as strings, plus a nested CourseInfo, a single next Course and
 * a list of Course entries. Each value is read and written through its own getter and setter pair.
 * The only logic is in getNo, which upper-cases the stored number when it is read, and in the
 * constructor, which starts the schedule list empty rather than null.
 */
package com.pelmerio.teachers.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class CourseDetail {
    private String created_at;
    private String expire_at;
    private String course_name_EN;
    private String no;
    private String course_no;
    /**
     * Counts such as session_times and rest_session_times are kept as strings, so any arithmetic
     * on them needs a parse by the caller.
     */
    private String session_times;
    private String started_at;
    private CourseInfo course_info;
    private String classroom_no;
    private String course_name_CN;
    private String rest_session_times;
    /**
     * Unlike schedules, next_schedule has no default, so getNext_schedule returns null until
     * setNext_schedule is called.
     */
    private Course next_schedule;
    private ArrayList<Course> schedules;

    public CourseDetail(){
        // Starting with an empty list lets callers iterate getSchedules without a null check; only
        // setSchedules(null) brings null back.
        schedules = new ArrayList<>();
    }

    public String getNo() {
        // TextUtils.isEmpty is true for both null and "", so those come back unchanged. Any other
        // value is upper-cased on read while the field keeps its original case, e.g. stored "ab12"
        // returns "AB12".
        return !TextUtils.isEmpty(no) ? no.toUpperCase() : no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getClassroom_no() {
        return classroom_no;
    }

    public void setClassroom_no(String classroom_no) {
        this.classroom_no = classroom_no;
    }

    public String getRest_session_times() {
        return rest_session_times;
    }

    public void setRest_session_times(String rest_session_times) {
        this.rest_session_times = rest_session_times;
    }

    public String getSession_times() {
        return session_times;
    }

    public void setSession_times(String session_times) {
        this.session_times = session_times;
    }

    public String getStarted_at() {
        return started_at;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public CourseInfo getCourse_info() {
        return course_info;
    }

    public void setCourse_info(CourseInfo course_info) {
        this.course_info = course_info;
    }

    public String getCourse_name_CN() {
        return course_name_CN;
    }

    public void setCourse_name_CN(String course_name_CN) {
        this.course_name_CN = course_name_CN;
    }

    public String getCourse_name_EN() {
        return course_name_EN;
    }

    public void setCourse_name_EN(String course_name_EN) {
        this.course_name_EN = course_name_EN;
    }

    public String getCourse_no() {
        return course_no;
    }

    public void setCourse_no(String course_no) {
        this.course_no = course_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Course getNext_schedule() {
        return next_schedule;
    }

    public void setNext_schedule(Course next_schedule) {
        this.next_schedule = next_schedule;
    }

    /**
     * Returns the held list itself, so adding to or clearing it changes this object's schedules.
     */
    public ArrayList<Course> getSchedules() {
        return schedules;
    }

    public void setSchedules(ArrayList<Course> schedules) {
        this.schedules = schedules;
    }
}
