package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelmerio.teachers.Utils.CourseUtils;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseMsgesList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import apistub.ApiServer;

/** The reminders tab (DetailedListFragment over MessageRecycleAdapter and the store). */
@RunWith(RobolectricTestRunner.class)
public class RemindersTabTest {
    private static final long HOUR = 3600_000L;
    private ApiServer api;
    private Application app;

    private TimeZone savedZone;

    @Before
    public void setUp() {
        // A fixed zone, so the zone name and the times shown are known on any machine.
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        api = TestSupport.startApi();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopApi(api);
        TimeZone.setDefault(savedZone);
    }

    /** The calendar fetch stores the coming class; tab 1 lists it; new ones tip or toast. */
    @Test
    public void storedReminderIsListedAndNewOnesTipOrToast() throws Exception {
        MainActivity main = TestSupport.logIn();
        waitForReminders(1);
        assertEquals(View.VISIBLE, newMessageTip(main).getVisibility());
        assertFalse(ShadowToast.showedToast(app.getString(R.string.toast_has_new_msg)));

        // Tab 1 shows the stored reminder once: the tap's fetches find nothing new to store, and
        // the first one answered reloads the list from the store.
        final Object shown = CourseMsgesList.getInstance().getMsgList().getFirst();
        openRemindersTab(main);
        TestSupport.waitFor("the reload", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return CourseMsgesList.getInstance().getMsgList().getFirst() != shown;
            }
        });
        assertEquals(View.GONE, newMessageTip(main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_empty).getVisibility());
        List<String> rows = rows(main);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).matches(
                "Shanghai: \\d\\d:\\d\\d-\\d\\d:\\d\\d \\d\\d/\\d\\d/\\d{4}\nCourse Code: gk30114037\nMeeting ID: 730990765"));

        // A class added meanwhile is stored by the 30-minute refresh: on tab 1 it toasts and heads the list.
        long start = minute(System.currentTimeMillis() + 3 * HOUR);
        api.addClass(start, 50, 1);
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        waitForReminders(2);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.toast_has_new_msg)));
        assertEquals(View.GONE, newMessageTip(main).getVisibility());
        rows = rows(main);
        assertEquals(2, rows.size());
        assertEquals(classText(start, 50), rows.get(0));
    }

    /** No records: the empty view; a pull refetches through MainActivity and lists what came. */
    @Test
    public void emptyViewThenPullToRefreshFetchesNewReminder() throws Exception {
        api.clearClasses();
        MainActivity main = TestSupport.logIn();
        waitForRequests("/classroom/calendars", 1);
        openRemindersTab(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(0, rows(main).size());

        long start = minute(System.currentTimeMillis() + 2 * HOUR);
        api.addClass(start, 50, 1);
        int fetches = api.requests("/classroom/schedules");
        XRecyclerView list = main.findViewById(R.id.msg_recyle_view);
        drag(list, 20, 400);
        waitForRequests("/classroom/schedules", fetches + 1);
        waitForReminders(1);
        assertEquals(View.GONE, main.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(Collections.singletonList(classText(start, 50)), rows(main));
    }

    /**
     * Older records page in on load more. A class id is stored only when no record holds it as a
     * whole piece, and a record of several classes opens to show them all.
     */
    @Test
    public void loadMoreAppendsOlderAndRecordsKeepTheirClasses() throws Exception {
        long start = minute(System.currentTimeMillis() + 3 * HOUR);
        long id = api.addClass(start, 50, 1);
        // Setup data: twelve older records; the oldest holds ids that only contain the new one's.
        for (int k = 0; k < 12; k++) {
            storeRecord(k, k == 0 ? "1" + id + "|||" + id + "0|||" : (900 + k) + "|||");
        }
        MainActivity main = TestSupport.logIn();
        waitForReminders(11); // a page of ten, then the fetched record put first
        openRemindersTab(main);
        waitForReminders(10); // the tap reloads the first page

        // The fetched record holds the seeded class and the added one; it opens to show both.
        XRecyclerView list = main.findViewById(R.id.msg_recyle_view);
        View first = list.getLayoutManager().findViewByPosition(1); // 0 is the refresh header
        assertEquals("2 upcoming classes", ((TextView) first.findViewById(R.id.msg_title)).getText().toString());
        assertFalse(rows(main).get(0).contains(classText(start, 50)));
        assertEquals("Shanghai: old 11\nCourse Code: room-11\nMeeting ID: 100011", rows(main).get(1));
        TestSupport.click(first.findViewById(R.id.msg_toggle));
        assertTrue(rows(main).get(0).endsWith(classText(start, 50)));

        for (int i = 0; i < 10 && CourseMsgesList.getInstance().getMsgList().size() == 10; i++) {
            dragToEnd(list);
        }
        assertEquals(13, CourseMsgesList.getInstance().getMsgList().size());
        // The appended page is the older records, down to the oldest.
        dragToEnd(list);
        List<String> rows = rows(main);
        assertEquals("Shanghai: old 0\nCourse Code: room-0\nMeeting ID: 10000", rows.get(rows.size() - 1));
        assertEquals("Shanghai: old 1\nCourse Code: room-1\nMeeting ID: 10001", rows.get(rows.size() - 2));

        // Once the footer says no more, a pull reloads the first page and load more works again.
        for (int i = 0; i < 5 && list.getDefaultFootView().getVisibility() != View.VISIBLE; i++) {
            dragToEnd(list);
        }
        assertEquals(View.VISIBLE, list.getDefaultFootView().getVisibility());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 20, 400);
        waitForReminders(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the header closes
        for (int i = 0; i < 5 && CourseMsgesList.getInstance().getMsgList().size() == 10; i++) {
            dragToEnd(list);
        }
        assertEquals(13, CourseMsgesList.getInstance().getMsgList().size());
        dragToEnd(list);
        rows = rows(main);
        assertEquals("Shanghai: old 0\nCourse Code: room-0\nMeeting ID: 10000", rows.get(rows.size() - 1));
    }

    /** A class row as the reminders list shows it, times in the app's zone. */
    private static String classText(long start, int minutes) {
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        return "Shanghai: " + hour.format(new Date(start)) + "-" + hour.format(new Date(start + minutes * 60_000L))
                + " " + day.format(new Date(start)) + "\nCourse Code: gk30114037\nMeeting ID: 730990765";
    }

    private static long minute(long millis) {
        return millis - millis % 60_000L;
    }

    /** Stores a record of older classes as CoursePresener would, one piece per id. */
    private static void storeRecord(int k, String ids) {
        int classes = ids.split("\\|\\|\\|").length;
        long when = System.currentTimeMillis() - (20 - k) * 24 * HOUR;
        Course course = new Course();
        course.setCourse_id(ids);
        course.setStart_datetime(repeat(when + ".0", classes));
        course.setEnd_datetime(repeat(when + 50 * 60_000L + ".0", classes));
        course.setClassroom_name(repeat("room-" + k, classes));
        course.setMeeting_id(repeat("1000" + k, classes));
        course.setStart_at(repeat("old " + k, classes));
        course.setName("Shanghai");
        course.setDate(when);
        CourseUtils.getInstance().insertCourse(course);
    }

    private static String repeat(String piece, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) sb.append(piece).append("|||");
        return sb.toString();
    }

    /** A finger drag on the view from y0 to y1: down, moves, up. */
    private static void drag(View view, float y0, float y1) {
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, 100,
                    y0 + (y1 - y0) * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + (steps + 1) * 20, MotionEvent.ACTION_UP, 100, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag towards the list's end, and the load more it may start. */
    private static void dragToEnd(View list) {
        drag(list, 400, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Taps tab 1: refreshByHanld fetches, and so does the refresh header it shows, which closes
     * after 1.5 s. Returns once the stand-in has had both fetches and the header is closed.
     */
    private void openRemindersTab(MainActivity main) throws Exception {
        int fetches = api.requests("/classroom/calendars");
        TestSupport.click(tab(main, 1));
        waitForRequests("/classroom/calendars", fetches + 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void waitForReminders(final int count) throws Exception {
        TestSupport.waitFor(count + " reminders", 8000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return CourseMsgesList.getInstance().getMsgList().size() == count;
            }
        });
    }

    private void waitForRequests(final String path, final int count) throws Exception {
        TestSupport.waitFor(count + " requests to " + path, 8000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return api.requests(path) >= count;
            }
        });
    }

    private static View tab(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.tab_view)).getChildAt(index);
    }

    /** The red dot beside the reminders tab's label. */
    private static View newMessageTip(MainActivity main) {
        return ((ViewGroup) tab(main, 1)).getChildAt(1);
    }

    /** The classes of each reminder row laid out, top to bottom, one string per row. */
    private static List<String> rows(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        XRecyclerView list = main.findViewById(R.id.msg_recyle_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup classes = list.getChildAt(i).findViewById(R.id.msg_classes);
            if (classes == null) continue;
            StringBuilder text = new StringBuilder();
            for (int c = 0; c < classes.getChildCount(); c++) {
                if (c > 0) text.append('\n');
                text.append(((TextView) classes.getChildAt(c)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }
}
