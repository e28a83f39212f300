package com.pelmerio.teachers.model;

/**
 * One scheduled class as the server sends it. Also the stored reminder record: then course_id,
 * start_datetime, end_datetime, classroom_name, meeting_id, start_at and end_at each hold one
 * "|||"-ended piece per class (see CoursePresener), name is the time zone name, date the time it
 * was stored and timeDiff the zone's offset in milliseconds.
 */
public class Course {
    // Schedule id.
    private String id;
    private String course_id;
    // Epoch milliseconds as text, e.g. "1541721600000.0".
    private String start_datetime;
    private String end_datetime;
    private int status;
    private String classroom_id;
    private String classroom_name;
    private String meeting_id;
    private String lesson_no;
    private String lesson_name_EN;
    private String name;
    private String start_at;
    private String end_at;
    private long date;
    private long timeDiff;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public int getStatus() {
        return status;
    }

    public String getClassroom_id() {
        return classroom_id;
    }

    public String getClassroom_name() {
        return classroom_name;
    }

    public void setClassroom_name(String classroom_name) {
        this.classroom_name = classroom_name;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getLesson_no() {
        return lesson_no;
    }

    public String getLesson_name_EN() {
        return lesson_name_EN;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }
}
