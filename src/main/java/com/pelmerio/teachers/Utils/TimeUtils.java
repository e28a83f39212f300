/*
 * Converts millisecond timestamps carried as decimal strings into formatted text or Calendar
 * objects, and sorts a timestamp into today, earlier this year or an earlier year. Every
 * string-taking method keeps only the digits before the first '.', so "1500.25" is read as 1500 ms
 * since the epoch, and a string without a '.' makes substring throw. The formatting methods differ
 * mainly in the time zone they apply. todayTimeType builds on getDate to compare year, month and
 * day fields.
 */
package com.pelmerio.teachers.Utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public final static int DATE_TYPE_DEFAULT = -1;
    public final static int DATE_TYPE_DAY = 1;
    public final static int DATE_TYPE_MONTH = 2;
    public final static int DATE_TYPE_YEAR = 3;
    public final static String FORMAT_YEAR = "MM/dd/yyyy";
    public final static String FORMAT_YEAR_HOUR = "MM-dd-yyyy HH:mm";
    public static final String FORMAT_HOUR = "HH:mm";
    public static final String FORMAT_HOUR_MONTH = "HH:mm MM/dd";
    public static final String FORMAT_HOUR_YEAR = "HH:mm yyyy/MM/dd";
    /**
     * Formats in the fixed Asia/Shanghai zone whatever the device setting, with English month and
     * day names.
     */
    public static String utc2China(String UTCStr, String pattern ) {
        SimpleDateFormat format;
            Long timestamp =Long.valueOf(UTCStr.substring(0,UTCStr.indexOf(".")));

            Date date = new Date(timestamp);

            format = new SimpleDateFormat(pattern, Locale.ENGLISH);

        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            return format.format(date);

    }

    /**
     * Formats in the device's default zone, so the same timestamp can print differently on devices
     * set to different zones.
     */
    public static String utc2App(String UTCStr, String pattern){
        SimpleDateFormat format;
            Long timestamp =Long.valueOf(UTCStr.substring(0,UTCStr.indexOf(".")));
            Date date = new Date(timestamp);
            format = new SimpleDateFormat(pattern,Locale.ENGLISH);
        TimeZone tz = TimeZone.getDefault();
            format.setTimeZone(tz);
            return format.format(date);
    }

    public static String utc2App(String UTCStr, String pattern,long timeDiff) {
        SimpleDateFormat format;
        Long timestamp =Long.valueOf(UTCStr.substring(0,UTCStr.indexOf(".")));
        Date date = new Date(timestamp);
        format = new SimpleDateFormat(pattern,Locale.ENGLISH);
        TimeZone tz = TimeZone.getDefault();
        format.setTimeZone(tz);
        return format.format(date);
    }
    //将utc时间转化为默认时区的calendar
    public static Calendar getDefaultChinaCalendar(String UTCStr) {
        // The instant is set first and the zone second, so the moment is kept and only the field
        // values such as hour and day are recomputed for GMT+08:00.
        Long timestamp =Long.valueOf(UTCStr.substring(0,UTCStr.indexOf(".")));
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return calendar;
    }

    //将utc时间转换为本地时间的calendar
    public static Calendar getAppCalendar(Context context,String utcTime) {
        // Calendar.getInstance starts in the device's default zone, so the fields read from this
        // calendar are local ones.
        Long timestamp =Long.valueOf(utcTime.substring(0,utcTime.indexOf(".")));
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;

    }

    public static String utc2MonthTime(String utcTime,long timeDiff) {
        // ".0" is appended because utc2App cuts at a '.', which lets callers pass bare millisecond
        // strings such as "1500".
        String monthTime = TimeUtils.utc2App(utcTime + ".0", FORMAT_HOUR_MONTH);
        return monthTime;
    }

    public static String utc2YearTime(String utcTime,long timeDiff) {
        String yearTime = TimeUtils.utc2App(utcTime + ".0", FORMAT_HOUR_YEAR);
        return yearTime;
    }

    /**
     * 获取日期的某个值
     * @param formatStr yyyyMMdd格式
     * @param date
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static int getDate(String formatStr, Date date){
        // Formats only the requested fields, in the device zone, and parses the text as an int, so
        // "MM" for a March date gives "03" and returns 3; a pattern that yields non-digits makes
        // parseInt throw NumberFormatException.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return Integer.parseInt(format.format(date));
    }

    public static long getHourTime(long currentTime) {

        Date date = new Date(currentTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so raising the 12-hour field by 24 rolls over into the
        // next day: an input at 10:00 comes back as 10:00 one day later.
        calendar.set(Calendar.HOUR,calendar.get(Calendar.HOUR)+24);
        return calendar.getTimeInMillis();
    }

    public static long getMsgRecTime(final Context context, long date) {
        return 0;
    }

    /**
     * Compares year, month and day in the device zone: the same day gives DATE_TYPE_DAY, the same
     * year with any other month or day gives DATE_TYPE_MONTH, and another year gives
     * DATE_TYPE_YEAR, so yesterday within the same year counts as MONTH.
     */
    public static int todayTimeType(String msgTime){
        int type = DATE_TYPE_DAY;
        Long timestamp =Long.valueOf(msgTime.substring(0,msgTime.indexOf(".")));
        Date date = new Date();
        Date msgDate = new Date(timestamp);
        int nowY = TimeUtils.getDate("yyyy", date);
        int nowM = TimeUtils.getDate("MM", date);
        int nowD = TimeUtils.getDate("dd", date);
        int msgYear = TimeUtils.getDate("yyyy", msgDate);
        int msgMonth = TimeUtils.getDate("MM", msgDate);
        int msgDay = TimeUtils.getDate("dd", msgDate);

        if((nowY == msgYear) && (nowM == msgMonth) && (nowD == msgDay)){
            type = DATE_TYPE_DAY;
        }else if((nowY == msgYear) && ((nowM != msgMonth) || (nowM == msgMonth && nowD != msgDay))){
            type = DATE_TYPE_MONTH;
        } else if(nowY != msgYear){
            type = DATE_TYPE_YEAR;
        }

        return type;
    }
}
