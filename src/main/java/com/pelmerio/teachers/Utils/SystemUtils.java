/*
 * Each method forwards unchanged to CommonUtils, so both classes give the same values.
 */
package com.pelmerio.teachers.Utils;

import android.content.Context;

/**
 * The names some callers use for CommonUtils' measures.
 */
public class SystemUtils {

    public static int dp2px(Context context, int dp) {
        return CommonUtils.dp2px(context, dp);
    }

    public static int stateBarHeight(Context context) {
        return CommonUtils.getBarHeight(context);
    }

    public static int getHeight(Context context) {
        return CommonUtils.getScreenHeight(context);
    }
}
