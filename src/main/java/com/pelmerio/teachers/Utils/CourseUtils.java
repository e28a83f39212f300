package com.pelmerio.teachers.Utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvishew.xlog.XLog;
import com.pelmerio.teachers.greendao.DaoManager;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseMsgesList;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The stored class reminders. Each record is one Course whose per-class fields hold "|||"-ended
 * pieces, one per class (built by CoursePresener). The list shown on the reminders tab is
 * CourseMsgesList: one element per record, the record's classes as parsed by parseCourse, newest
 * first.
 */
public class CourseUtils {
    private static final String SEPARATOR = "|||";
    // Records loaded per page of the reminders list.
    private static final int PAGE_SIZE = 10;

    // Row id of the oldest record loaded so far; the next page starts below it.
    private long mLastLoadedId = -1;
    private MsgInserted mMsgInserted;

    private CourseUtils() {
    }

    private static class CourseUtilsHolder {
        private static final CourseUtils instance = new CourseUtils();
    }

    public static CourseUtils getInstance() {
        return CourseUtilsHolder.instance;
    }

    /**
     * Stores one reminder record. New records reach the list through MainActivity.courseCallBack,
     * so the MsgInserted listener is not called here.
     */
    public void insertCourse(Course course) {
        ContentValues values = new ContentValues();
        values.put(DaoManager.COLUMN_COURSE_ID, course.getCourse_id());
        values.put(DaoManager.COLUMN_START_DATETIME, course.getStart_datetime());
        values.put(DaoManager.COLUMN_END_DATETIME, course.getEnd_datetime());
        values.put(DaoManager.COLUMN_CLASSROOM_NAME, course.getClassroom_name());
        values.put(DaoManager.COLUMN_MEETING_ID, course.getMeeting_id());
        values.put(DaoManager.COLUMN_NAME, course.getName());
        values.put(DaoManager.COLUMN_START_AT, course.getStart_at());
        values.put(DaoManager.COLUMN_END_AT, course.getEnd_at());
        values.put(DaoManager.COLUMN_DATE, course.getDate());
        values.put(DaoManager.COLUMN_TIME_DIFF, course.getTimeDiff());
        // Held on DaoManager so a logout cannot close the store in the middle.
        synchronized (DaoManager.getInstance()) {
            long rowId = DaoManager.getInstance().getDatabase().insert(DaoManager.TABLE_COURSE, null, values);
            XLog.d("CourseUtils insertCourse rowId=" + rowId + " ids=" + course.getCourse_id());
        }
    }

    /**
     * Whether a class id is already in a stored record. The ids column is "id|||id|||...", so
     * "|||" + column holds "|||id|||" exactly when id is one of its pieces.
     */
    public boolean isExistCourseIds(String id) {
        synchronized (DaoManager.getInstance()) {
            SQLiteDatabase db = DaoManager.getInstance().getDatabase();
            Cursor cursor = db.rawQuery("SELECT 1 FROM " + DaoManager.TABLE_COURSE
                            + " WHERE instr(? || " + DaoManager.COLUMN_COURSE_ID + ", ?) > 0 LIMIT 1",
                    new String[]{SEPARATOR, SEPARATOR + id + SEPARATOR});
            try {
                return cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Fills CourseMsgesList from the store, newest record first. fromStart true reloads the list
     * with the first page; false appends the next page after the records already loaded.
     */
    public CourseMsgesList queryMsgOfCourse(boolean fromStart) {
        CourseMsgesList msgesList = CourseMsgesList.getInstance();
        LinkedList msgList = msgesList.getMsgList();
        if (fromStart) {
            msgList.clear();
            mLastLoadedId = -1;
        }
        String selection = null;
        String[] args = null;
        if (mLastLoadedId != -1) {
            selection = DaoManager.COLUMN_ID + " < ?";
            args = new String[]{String.valueOf(mLastLoadedId)};
        }
        synchronized (DaoManager.getInstance()) {
            SQLiteDatabase db = DaoManager.getInstance().getDatabase();
            Cursor cursor = db.query(DaoManager.TABLE_COURSE, null, selection, args, null, null,
                    DaoManager.COLUMN_ID + " DESC", String.valueOf(PAGE_SIZE));
            try {
                while (cursor.moveToNext()) {
                    mLastLoadedId = cursor.getLong(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_ID));
                    msgList.addLast(parseCourse(readCourse(cursor)));
                }
                XLog.d("CourseUtils queryMsgOfCourse fromStart=" + fromStart + " loaded=" + cursor.getCount());
            } finally {
                cursor.close();
            }
        }
        return msgesList;
    }

    /**
     * Splits a record into one Course per class: the n-th piece of each joined field belongs to
     * the n-th class, whose id is the n-th piece of course_id. The time zone name, the stored time
     * and the time difference are the record's and go to every class.
     */
    public ArrayList<Course> parseCourse(Course course) {
        String[] ids = split(course.getCourse_id());
        String[] starts = split(course.getStart_datetime());
        String[] ends = split(course.getEnd_datetime());
        String[] classNames = split(course.getClassroom_name());
        String[] meetingIds = split(course.getMeeting_id());
        String[] startAts = split(course.getStart_at());
        String[] endAts = split(course.getEnd_at());
        ArrayList<Course> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Course item = new Course();
            item.setId(ids[i]);
            item.setStart_datetime(piece(starts, i));
            item.setEnd_datetime(piece(ends, i));
            item.setClassroom_name(piece(classNames, i));
            item.setMeeting_id(piece(meetingIds, i));
            item.setStart_at(piece(startAts, i));
            item.setEnd_at(piece(endAts, i));
            item.setName(course.getName());
            item.setDate(course.getDate());
            item.setTimeDiff(course.getTimeDiff());
            list.add(item);
        }
        return list;
    }

    public void setMsgInsertedListener(MsgInserted msgInserted) {
        mMsgInserted = msgInserted;
    }

    private Course readCourse(Cursor cursor) {
        Course course = new Course();
        course.setCourse_id(cursor.getString(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_COURSE_ID)));
        course.setStart_datetime(cursor.getString(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_START_DATETIME)));
        course.setEnd_datetime(cursor.getString(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_END_DATETIME)));
        course.setClassroom_name(cursor.getString(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_CLASSROOM_NAME)));
        course.setMeeting_id(cursor.getString(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_MEETING_ID)));
        course.setName(cursor.getString(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_NAME)));
        course.setStart_at(cursor.getString(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_START_AT)));
        course.setEnd_at(cursor.getString(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_END_AT)));
        course.setDate(cursor.getLong(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_DATE)));
        course.setTimeDiff(cursor.getLong(cursor.getColumnIndexOrThrow(DaoManager.COLUMN_TIME_DIFF)));
        return course;
    }

    /**
     * "a|||b|||" gives {"a", "b"}; null gives no pieces.
     */
    private static String[] split(String joined) {
        if (joined == null || joined.length() == 0) {
            return new String[0];
        }
        return joined.split("\\|\\|\\|");
    }

    private static String piece(String[] pieces, int index) {
        return index < pieces.length ? pieces[index] : null;
    }

    /**
     * Implemented by the reminders list (DetailedListFragment).
     */
    public interface MsgInserted {
        void toAddMsgData(Course course, boolean bPull);
    }
}
