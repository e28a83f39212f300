package com.custom.calendarview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store over one SharedPreferences file.
 */
public class SPUtils {

    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key gives "".
     */
    public static String readString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives true, so "isFirst" is true until the first login stores false.
     */
    public static boolean readBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, true);
    }

    public static boolean contains(Context context, String key) {
        return getSp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
