package com.pelmerio.teachers.Utils;

import android.util.Base64;

public class Base64Util {

    /**
     * Base64 on one line, e.g. for the Basic credentials header.
     */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
