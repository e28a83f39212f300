/*
 * Stores and reads a per-user time zone choice in SharedPreferences: a display name, a time
 * difference and a flag for following the device zone. Every method opens the same preference
 * file, named by KEY_TIMEZONE_SETTING plus the stored "user_id" string, so each user's settings
 * stay separate. The follow flag defaults to true, so the saved name and difference are only
 * returned after setFollowingSystem(context, false).
 */
package com.custom.calendarview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.TimeZone;

public class TimezoneUtil {

    private static final String KEY_TIMEZONE_SETTING = "KEY_TIMEZONE_SETTING";

    private static final String KEY_TIMEZONE_NAME = "KEY_TIMEZONE_NAME";

    private static final String KEY_TIMEZONE_TIME_DIFF = "KEY_TIMEZONE_TIME_DIFF";

    private static final String KEY_TIMEZONE_FOLLOW_SYSTEM = "KEY_TIMEZONE_FOLLOW_SYSTEM";

    public static void saveTimezone(Context context, TimezoneBean timezoneBean) {

        String spNameKey = KEY_TIMEZONE_SETTING + SPUtils.readString(context, "user_id");

        SharedPreferences sPreferences = context.getSharedPreferences(spNameKey, 0);
        String timeZoneName;
        // Without a country the name is just the city; with one it becomes city plus the country
        // in brackets, e.g. "Tokyo(Japan)".
        if (TextUtils.isEmpty(timezoneBean.getTimeZoneCountry())) {
            timeZoneName = timezoneBean.getTimeZoneCity();
        } else {
            timeZoneName = timezoneBean.getTimeZoneCity() + "(" + timezoneBean.getTimeZoneCountry() + ")";
        }
        // Two separate edits are applied one after the other, so a read between them can see the
        // new name with the old difference.
        sPreferences.edit().putString(KEY_TIMEZONE_NAME, timeZoneName).apply();
        sPreferences.edit().putLong(KEY_TIMEZONE_TIME_DIFF, timezoneBean.getTimeDifference()).apply();
    }

    /**
     * 设置时区是否跟随手机系统
     */
    public static void setFollowingSystem(Context context, boolean followState) {

        String spNameKey = KEY_TIMEZONE_SETTING + SPUtils.readString(context, "user_id");

        SharedPreferences sPreferences = context.getSharedPreferences(spNameKey, 0);
        sPreferences.edit().putBoolean(KEY_TIMEZONE_FOLLOW_SYSTEM, followState).apply();
    }

    /**
     * 判断时区是否跟随手机系统
     */
    public static boolean isFollowingSystem(Context context) {

        String spNameKey = KEY_TIMEZONE_SETTING + SPUtils.readString(context, "user_id");

        SharedPreferences sPreferences = context.getSharedPreferences(spNameKey, 0);
        return sPreferences.getBoolean(KEY_TIMEZONE_FOLLOW_SYSTEM, true);
    }

    /**
     * 获取当前时区名称
     *
     * @return String
     */
    public static String getCurrentTimezoneName(Context context) {
        String spNameKey = KEY_TIMEZONE_SETTING + SPUtils.readString(context, "user_id");

        SharedPreferences sPreferences = context.getSharedPreferences(spNameKey, 0);
        if (sPreferences.getBoolean(KEY_TIMEZONE_FOLLOW_SYSTEM, true)) {
            return getLongSystemTimeZone();
        }
        return sPreferences.getString(KEY_TIMEZONE_NAME, getLongSystemTimeZone());
    }

    /**
     * Strips the region prefix from the default zone ID: "Asia/Shanghai" becomes "/Shanghai" after
     * the substring, then "Shanghai" once every slash is removed, while
     * "America/Argentina/Buenos_Aires" becomes "ArgentinaBuenos_Aires"; IDs without a slash, such
     * as "UTC", come back unchanged.
     */
    public static String getLongSystemTimeZone() {
        String id = TimeZone.getDefault().getID();
        if (id != null && id.contains("/")) {
            id = id.substring(id.indexOf("/"));
            id = id.replace("/", "");
        }
        return id;
    }

    /**
     * 获得时区差
     */
    public static long getCurrentTimeDiff(Context context) {
        String spNameKey = KEY_TIMEZONE_SETTING + SPUtils.readString(context, "user_id");

        SharedPreferences sPreferences = context.getSharedPreferences(spNameKey, 0);

        long longL;
        // Following the system gives the raw offset in milliseconds without daylight saving, e.g.
        // 28800000 for UTC+8; otherwise the saved value, or 0 if none was saved.
        if (sPreferences.getBoolean(KEY_TIMEZONE_FOLLOW_SYSTEM, true)) {
            longL = TimeZone.getDefault().getRawOffset();
        } else {
            longL = sPreferences.getLong(KEY_TIMEZONE_TIME_DIFF, 0);
        }
        return longL;
    }

    /**
     * 是否处于北京时间
     */
    public static boolean isBeijingTimezone(Context context) {
        boolean bFlag = false;
        String strTimezone = TimezoneUtil.getCurrentTimezoneName(context);
        if (!TextUtils.isEmpty(strTimezone)) {
            // Only an all-lowercase or capitalised spelling matches, so "SHANGHAI" would not; both
            // a saved name like "Shanghai(China)" and the stripped system name "Shanghai" count.
            if (strTimezone.contains("Shanghai") || strTimezone.contains("shanghai")
                    || strTimezone.contains("Beijing") || strTimezone.contains("beijing")) {
                bFlag = true;
            }
        }

        if (strTimezone.contains("China Standard Time")) {
            bFlag = true;
        }

        return bFlag;
    }
}
