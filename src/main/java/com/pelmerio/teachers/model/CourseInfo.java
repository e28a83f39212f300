/*
 * Wraps a single thumb_url string behind a getter and setter; it stays null until set.
 */
package com.pelmerio.teachers.model;

public class CourseInfo {
    private String thumb_url;

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
