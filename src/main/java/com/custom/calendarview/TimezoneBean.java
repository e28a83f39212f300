/*
 * Holds one timezone list entry as a mutable, Serializable value: a city, a country, a
 * first-letter string, a time difference and a first-entry flag. Fields are set together by the
 * constructor, can change later through setters, and none is checked.
 */
package com.custom.calendarview;

import java.io.Serializable;

/**
 * Timezone list entry
 */
public class TimezoneBean implements Serializable{

    /** City name */
    private String timeZoneCity;

    /** Country name */
    private String timeZoneCountry;

    /** first letter */
    private String firstLetter;

    /** time difference */
    private long timeDifference;

    /** Whether this is the first entry */
    private Boolean isFirst = false;

    /**
     * Stores each argument as given, so nulls are kept; because this is the only constructor, the
     * false default on isFirst is always overwritten.
     */
    public TimezoneBean(String strTimeZoneCity, String strTimeZoneCountry,
                        String strFirstLetter, long timeDiff, Boolean bFirst) {
        this.timeZoneCity = strTimeZoneCity;
        this.timeZoneCountry = strTimeZoneCountry;
        this.firstLetter = strFirstLetter;
        this.timeDifference = timeDiff;
        this.isFirst = bFirst;
    }

    public String getTimeZoneCity() {
        return timeZoneCity;
    }

    public void setTimeZoneCity(String timeZoneCity) {
        this.timeZoneCity = timeZoneCity;
    }

    public String getTimeZoneCountry() {
        return timeZoneCountry;
    }

    public void setTimeZoneCountry(String timeZoneCountry) {
        this.timeZoneCountry = timeZoneCountry;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }

    /**
     * Returns the boxed flag, which is null if null was passed in; unboxing it then throws a
     * NullPointerException.
     */
    public Boolean isFirst() {
        return isFirst;
    }

    public void setFirst(Boolean first) {
        isFirst = first;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "TimezoneBean{" +
                "timeZoneCity='" + timeZoneCity + '\'' +
                ", timeZoneCountry='" + timeZoneCountry + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                ", timeDifference=" + timeDifference +
                ", isFirst=" + isFirst +
                '}';
    }
}
