package com.pelmerio.teachers.Utils;

import android.widget.Toast;

import com.pelmerio.teachers.activity.ZJApplication;

/**
 * Short toasts on the application context, so callers need no Activity.
 */
public class ToastUitl {

    public static void show(int resId) {
        Toast.makeText(ZJApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        Toast.makeText(ZJApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
