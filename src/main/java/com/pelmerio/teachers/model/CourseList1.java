/*
 * Holds a list of Schedules in the field schedule_and_time_slice, reached only through
 * setSchedules and getSchedules; it is null until set.
 */
package com.pelmerio.teachers.model;

import java.util.List;

public class CourseList1 {
    private List<Schedules> schedule_and_time_slice;

    public void setSchedules(List<Schedules> schedules) {
        this.schedule_and_time_slice = schedules;
    }

    public List<Schedules> getSchedules() {
        return schedule_and_time_slice;
    }

}
