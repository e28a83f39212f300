/*
 * Keeps one lazily opened SQLiteOpenHelper for the app, built with ZJApplication's application
 * context, and hands out its writable database. closeDaoSession drops the helper, so the next
 * getDatabase builds a new one. Both methods synchronize on the single instance, so an open and a
 * close cannot interleave. The table is created only when the database file does not yet exist, at
 * schema version 1.
 */
package com.pelmerio.teachers.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelmerio.teachers.activity.ZJApplication;
import com.pelmerio.teachers.retrofit.Constant;

/**
 * Opens the reminder store, the SQLite database named Constant.DB_NAME, on first use and again
 * after closeDaoSession (a new login uses it again).
 */
public class DaoManager {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which changes nothing in the table.
     */
    private static final int DB_VERSION = 1;

    // One row per stored reminder record (see CourseUtils).
    public static final String TABLE_COURSE = "course";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_COURSE_ID = "course_id";
    public static final String COLUMN_START_DATETIME = "start_datetime";
    public static final String COLUMN_END_DATETIME = "end_datetime";
    public static final String COLUMN_CLASSROOM_NAME = "classroom_name";
    public static final String COLUMN_MEETING_ID = "meeting_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_START_AT = "start_at";
    public static final String COLUMN_END_AT = "end_at";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_TIME_DIFF = "time_diff";

    private DBHelper mHelper;

    private DaoManager() {
    }

    private static class DaoManagerHolder {
        /**
         * The JVM builds this on first access to the holder class, so getInstance needs no
         * locking.
         */
        private static final DaoManager instance = new DaoManager();
    }

    public static DaoManager getInstance() {
        return DaoManagerHolder.instance;
    }

    /**
     * The open store, opened here if it is closed.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (mHelper == null) {
            // ZJApplication.getContext stays null until the Application's onCreate has run, so the
            // store must not be opened before that.
            mHelper = new DBHelper(ZJApplication.getContext());
        }
        // On first use this creates the file and runs onCreate; it may throw if the database
        // cannot be opened.
        return mHelper.getWritableDatabase();
    }

    /**
     * Closes the store; the next getDatabase opens it again.
     */
    public synchronized void closeDaoSession() {
        if (mHelper != null) {
            // Closing the helper also closes the SQLiteDatabase it handed out, so callers must not
            // keep that handle across a close.
            mHelper.close();
            mHelper = null;
        }
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, Constant.DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // date and time_diff are INTEGER to hold the long fields of Course; all the other
            // columns are TEXT, including the per-class piece lists of a stored reminder.
            db.execSQL("CREATE TABLE " + TABLE_COURSE + " ("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_COURSE_ID + " TEXT, "
                    + COLUMN_START_DATETIME + " TEXT, "
                    + COLUMN_END_DATETIME + " TEXT, "
                    + COLUMN_CLASSROOM_NAME + " TEXT, "
                    + COLUMN_MEETING_ID + " TEXT, "
                    + COLUMN_NAME + " TEXT, "
                    + COLUMN_START_AT + " TEXT, "
                    + COLUMN_END_AT + " TEXT, "
                    + COLUMN_DATE + " INTEGER, "
                    + COLUMN_TIME_DIFF + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
