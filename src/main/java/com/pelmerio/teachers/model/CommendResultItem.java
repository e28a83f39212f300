package com.pelmerio.teachers.model;

import java.io.Serializable;

/**
 * One referred applicant. Serializable because the list travels in an intent extra.
 */
public class CommendResultItem implements Serializable {
    private String fullName;
    // Epoch milliseconds as text.
    private String time;
    private String citizenship;
    private String status;

    public String getFullName() {
        return fullName;
    }

    public String getTime() {
        return time;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public String getStatus() {
        return status;
    }
}
