package com.pelmerio.teachers.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: sets up XLog and offers the application context to code that has none.
 */
public class ZJApplication extends Application {

    private static Context mContext;

    /**
     * The activities opened so far. Held weakly, since nothing removes them when they are
     * destroyed.
     */
    private static final List<WeakReference<Activity>> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Before any log: XLog throws if it is used uninitialized.
        XLog.init(LogLevel.ALL);
    }

    public static Context getContext() {
        return mContext;
    }

    public static void addActivity(Activity activity) {
        mActivityList.add(new WeakReference<>(activity));
    }
}
