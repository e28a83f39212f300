/*
 * Static helpers for the app. getUniqueId reads an id from the "appUtil" SharedPreferences file
 * and creates and stores it on first use, so later calls return the same value. hideSoftInput
 * closes the keyboard for a view's window. installAPK opens an APK file with the system package
 * installer.
 */
package com.pelmerio.teachers.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.UUID;

public class AppUtil {

    private static final String SP_NAME = "appUtil";
    private static final String KEY_UNIQUE_ID = "uniqueId";

    /**
     * An id for this installation: made once as a random UUID and kept in SharedPreferences.
     */
    public static synchronized String getUniqueId(Context context) {
        // The method is synchronized on the class, so two first calls in one process cannot each
        // make and return a different id.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            // A UUID string without its four dashes is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is saved before it is returned.
            sp.edit().putString(KEY_UNIQUE_ID, id).commit();
        }
        return id;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used; flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hands the APK to the system installer. NEW_TASK because the service calls it too.
     */
    public static void installAPK(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type is what routes the file to the installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
