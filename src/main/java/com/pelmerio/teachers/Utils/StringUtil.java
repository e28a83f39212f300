/*
 * Small string checks and a clipboard helper. isEmpty is the base check that isNotEmpty and
 * isValidEmail build on.
 */
package com.pelmerio.teachers.Utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Patterns;

public class StringUtil {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isValidEmail(String email) {
        // The empty check comes first because matching a null string would throw.
        return isNotEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Puts the text on the clipboard as plain text.
     */
    public static void CopyStringToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
