/*
 * Carries a list of Course entries, started empty so that getSchedules returns a list, not null,
 * until setSchedules stores another reference in its place.
 */
package com.pelmerio.teachers.model;

import java.util.ArrayList;

public class CourseList {
    private ArrayList<Course> schedules;

    public CourseList(){
        schedules = new ArrayList<>();
    }

    public ArrayList<Course> getSchedules() {
        return schedules;
    }

    public void setSchedules(ArrayList<Course> schedules) {
        this.schedules = schedules;
    }
}
