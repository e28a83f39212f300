/*
 * Checks the class calendar on tab 0 against the schedule held by the API server api. CalendarPage
 * helpers compute the expected class days and card texts from the lessons, then read the marks and
 * cards back from the page. openCalendar signs in and waits for today's cards, and it sets the
 * page and lessons fields that the other helpers read. Further tests cover month paging in
 * expanded and collapsed layouts, pull-to-refresh and retry after the server stops, the 30-minute
 * refresh, and the reminder rows saved through DaoManager for status-1 classes starting within 24
 * hours.
 */
package com.pelmerio.teachers;

import static com.pelmerio.teachers.CalendarPage.cards;
import static com.pelmerio.teachers.CalendarPage.classDays;
import static com.pelmerio.teachers.CalendarPage.classesOn;
import static com.pelmerio.teachers.CalendarPage.drag;
import static com.pelmerio.teachers.CalendarPage.markedDays;
import static com.pelmerio.teachers.CalendarPage.startOf;
import static com.pelmerio.teachers.CalendarPage.tapDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.custom.calendarview.CalendarLayout;
import com.custom.calendarview.CalendarView;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.greendao.DaoManager;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseMsgesList;
import com.pelmerio.teachers.model.Schedules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The class calendar (tab 0, MainFragment) and the reminders it stores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainFragmentTest extends WithApiStandIn {
    /**
     * One hour in milliseconds, 3,600,000, used to place added classes and to bound the 24-hour
     * window.
     */
    private static final long HOUR = 3600 * 1000L;

    /**
     * The root view of MainActivity's mainFragment, set by openCalendar or directly by a test.
     */
    private View page;
    /**
     * The lessons the server holds, read once in openCalendar. A test that adds classes reads them
     * again.
     */
    private List<Schedules> lessons;

    /** The month title, its class days marked, a day's classes as cards, the next month, the legend. */
    @Test
    public void calendarShowsMonthDaysAndClasses() throws Exception {
        Calendar today = openCalendar();
        assertEquals(title(today), text(R.id.title));
        assertEquals(classDays(lessons, today), markedDays(page));

        // Another day with classes, then one without.
        Calendar day = null;
        Calendar empty = null;
        // Days 1 to 28 exist in every month. The loop keeps the last day with classes and the last
        // without, skipping today, so it relies on the schedule having both kinds of day.
        for (int d = 1; d <= 28; d++) {
            Calendar c = (Calendar) today.clone();
            c.set(Calendar.DAY_OF_MONTH, d);
            if (d == today.get(Calendar.DAY_OF_MONTH)) {
                continue;
            }
            if (classesOn(lessons, c).isEmpty()) {
                empty = c;
            } else {
                day = c;
            }
        }
        tapDay(page, day.get(Calendar.DAY_OF_MONTH));
        final List<String> dayCards = classesOn(lessons, day);
        TestSupport.waitFor("the tapped day's cards", 5000, () -> cards(page).equals(dayCards));
        final View emptyText = page.findViewById(R.id.tv_empty_class);
        assertEquals(View.GONE, emptyText.getVisibility());
        tapDay(page, empty.get(Calendar.DAY_OF_MONTH));
        TestSupport.waitFor("the empty text", 5000, () -> cards(page).isEmpty() && emptyText.getVisibility() == View.VISIBLE);

        // The next month is fetched and shown with its own class days.
        final int fetched = api.requests("/classroom/schedules");
        TestSupport.click(page.findViewById(R.id.imageView_next));
        // Moving to day 1 before adding a month keeps the month right. From January 31, adding a
        // month directly would roll past February, while day 1 gives February 1.
        final Calendar next = (Calendar) today.clone();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(title(next), text(R.id.title));
        TestSupport.waitFor("next month's marks", 5000, () -> api.requests("/classroom/schedules") == fetched + 1
                && classDays(lessons, next).equals(markedDays(page)));

        // Opens the legend dialog, and its button2 must close it.
        TestSupport.click(page.findViewById(R.id.fragment_main_show_detail));
        Dialog legend = ShadowDialog.getLatestDialog();
        assertTrue(legend.isShowing());
        TestSupport.click(legend.findViewById(R.id.button2));
        assertFalse(legend.isShowing());
    }

    /** Pull to refresh; with the stand-in down the retry text shows, and fetches again once it is back. */
    @Test
    public void pullRefreshesAndRetryTextFetchesAgain() throws Exception {
        Calendar today = openCalendar();
        // A pull is expected to make one calendars request and to show the "updated" text.
        final int fetched = api.requests("/classroom/calendars");
        pull();
        TestSupport.waitFor("a refresh", 5000, () -> api.requests("/classroom/calendars") == fetched + 1
                && app.getString(R.string.course_schedule_update).equals(text(R.id.tv_update)));

        // The port is kept so that the restarted server listens where the app already points.
        int port = api.port();
        api.stop();
        ShadowToast.reset();
        pull();
        final View retry = page.findViewById(R.id.tv_error_class);
        TestSupport.waitFor("the retry text", 10000, () -> retry.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.netError), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.course_schedule_update_failed), text(R.id.tv_update));
        // After the failed refresh the list and the day marks are emptied as well as the retry
        // text being shown.
        assertTrue(cards(page).isEmpty());
        assertTrue(markedDays(page).isEmpty());

        // The restarted server counts from zero, so the retry is expected to make exactly one
        // schedules request.
        api = CalendarPage.restartApi(port);
        TestSupport.click(retry);
        final List<String> todayCards = classesOn(lessons, today);
        TestSupport.waitFor("today's cards again", 5000, () -> cards(page).equals(todayCards)
                && retry.getVisibility() == View.GONE);
        assertEquals(1, api.requests("/classroom/schedules"));
    }

    /** The arrows page within the range; swiped up to a week row, the calendar pages to day 1 instead. */
    @Test
    public void pagingFollowsRangeAndCalendarLayout() throws Exception {
        Calendar today = openCalendar();
        CalendarView calendar = page.findViewById(R.id.calendarView);
        CalendarLayout layout = page.findViewById(R.id.calendarLayout);

        // Expanded: the arrow turns the page and keeps the selected day.
        TestSupport.click(page.findViewById(R.id.imageView_lst));
        // The month before today's, taken from day 1 so that adding -1 month cannot skip a month.
        Calendar previous = (Calendar) today.clone();
        previous.set(Calendar.DAY_OF_MONTH, 1);
        previous.add(Calendar.MONTH, -1);
        assertEquals(title(previous), text(R.id.title));
        // CalendarView months are 1-based while Calendar.MONTH is 0-based, hence the +1.
        assertEquals(previous.get(Calendar.MONTH) + 1, calendar.getIndexCalendar().getMonth());
        // In the expanded layout, turning the page keeps today's date selected in its own month.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), calendar.getSelectedCalendar().getDay());
        assertEquals(today.get(Calendar.MONTH) + 1, calendar.getSelectedCalendar().getMonth());

        // Collapsed: the arrow selects day 1 of the month it shows.
        int monthHeight = calendar.getHeight();
        // Dragging up 200 px from the middle of the month grid collapses the layout to a single
        // row. The grid is then shorter than the full month.
        drag(layout, calendar.getWidth() / 2f, monthHeight / 2f, monthHeight / 2f - 200);
        assertFalse(layout.isExpand());
        assertTrue(calendar.getHeight() < monthHeight);
        // Collapsed, the next arrow returns to today's month but selects its day 1 instead of
        // today.
        TestSupport.click(page.findViewById(R.id.imageView_next));
        assertEquals(title(today), text(R.id.title));
        assertEquals(1, calendar.getSelectedCalendar().getDay());
        assertEquals(today.get(Calendar.MONTH) + 1, calendar.getSelectedCalendar().getMonth());
        // Dragging down from near the top expands the layout again to the full month height
        // measured before.
        drag(layout, calendar.getWidth() / 2f, 10, 210);
        assertTrue(layout.isExpand());
        assertEquals(monthHeight, calendar.getHeight());

        // Two years back in January, paging further back is refused.
        calendar.scrollToCalendar(today.get(Calendar.YEAR) - 2, 1, 1);
        TestSupport.click(page.findViewById(R.id.imageView_lst));
        assertEquals(1, calendar.getIndexCalendar().getMonth());
        assertEquals("January " + (today.get(Calendar.YEAR) - 2), text(R.id.title));
    }

    /** A month from February to October is asked with two-digit months, and its class days marked. */
    @Test
    public void monthWithOneDigitNeighboursIsFetched() throws Exception {
        Calendar today = openCalendar();
        Calendar month = (Calendar) today.clone();
        // Chooses June, or May when today is in June, so the month differs from the current one.
        // The class is placed on day 10 at 10:00.
        month.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH) == Calendar.JUNE ? Calendar.MAY : Calendar.JUNE, 10, 10, 0);
        api.addClass(month.getTimeInMillis(), 50, 1);
        // Read again so that the expected marks include the class just added.
        final List<Schedules> all = CalendarPage.lessons(api);
        final int fetched = api.requests("/classroom/calendars");
        ((CalendarView) page.findViewById(R.id.calendarView)).scrollToCalendar(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, 10);
        // Confirms that the added class lands on day 10 before waiting for the page to show it.
        assertTrue(classDays(all, month).contains(10));
        TestSupport.waitFor("the month's marks", 5000, () -> api.requests("/classroom/calendars") == fetched + 1
                && classDays(all, month).equals(markedDays(page)));
    }

    /** A day tapped before any load succeeded lists nothing, instead of failing in the background. */
    @Test
    public void dayTappedAfterFailedFirstLoadListsNothing() throws Exception {
        // The intent is obtained while the server is still up, and the server is stopped before
        // MainActivity is built, so the first calendar load fails.
        Intent intent = TestSupport.logInIntent();
        api.stop();
        page = Robolectric.buildActivity(MainActivity.class, intent).setup().get().mainFragment.getView();
        final View retry = page.findViewById(R.id.tv_error_class);
        TestSupport.waitFor("the retry text", 10000, () -> retry.getVisibility() == View.VISIBLE);
        // AsyncTasks run at once, so one that fails fails the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Taps day 15, or day 16 when today is the 15th, so the tapped day is never today.
        tapDay(page, today == 15 ? 16 : 15);
        assertTrue(cards(page).isEmpty());
    }

    /** The 30-minute refresh fetches again and toasts when there are more classes than before. */
    @Test
    public void halfHourlyRefreshToastsNewClasses() throws Exception {
        openCalendar();
        final int fetched = api.requests("/classroom/calendars");
        final View update = page.findViewById(R.id.tv_update);
        ShadowToast.reset();
        // Running the main looper 31 minutes ahead passes one 30-minute refresh period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        TestSupport.waitFor("the first refresh", 5000, () -> api.requests("/classroom/calendars") == fetched + 1
                && update.getVisibility() == View.VISIBLE);
        // The first refresh finds the same classes as before, so no toast is expected.
        assertNull(ShadowToast.getTextOfLatestToast());

        // A class 72 hours ahead raises the count without entering the 24-hour reminder window.
        // The next refresh must then toast that there are new classes.
        api.addClass(System.currentTimeMillis() + 72 * HOUR, 50, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        TestSupport.waitFor("the second refresh", 5000, () -> api.requests("/classroom/calendars") == fetched + 2
                && update.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.has_new_course), ShadowToast.getTextOfLatestToast());
    }

    /** Status-1 classes starting within 24 h are stored once, as one record, and handed to MainActivity. */
    @Test
    public void upcomingClassesAreStoredOnceAndHandedToMain() throws Exception {
        openCalendar();
        long now = System.currentTimeMillis();
        StringBuilder upcoming = new StringBuilder();
        for (Schedules s : lessons) {
            long start = startOf(s).getTimeInMillis();
            // Keeps status-1 classes that start between now and 24 hours from now. Their ids are
            // joined with a trailing "|||" each, so ids 7 and 9 give "7|||9|||".
            if (s.getStatus() == 1 && start >= now && start <= now + 24 * HOUR) {
                upcoming.append(s.getId()).append("|||");
            }
        }
        final String first = upcoming.toString();
        assertFalse(first.isEmpty());
        // The reminder is saved asynchronously, so the wait needs both one database row and a
        // non-empty reminders list.
        TestSupport.waitFor("the stored reminder", 5000, () -> storedIds().size() == 1
                && !CourseMsgesList.getInstance().getMsgList().isEmpty());
        assertEquals(first, storedIds().get(0));
        assertEquals(first, handedIds());

        // The next fetch stores only the new class within 24 h: not the stored one, not one later.
        long added = api.addClass(now + 5 * HOUR, 50, 1);
        api.addClass(now + 25 * HOUR, 50, 1);
        pull();
        TestSupport.waitFor("the second reminder", 5000, () -> storedIds().size() == 2
                && CourseMsgesList.getInstance().getMsgList().size() == 2);
        // The second row holds only the new id, after the first row.
        assertEquals(Arrays.asList(first, added + "|||"), storedIds());
        assertEquals(added + "|||", handedIds());
    }

    // ---- helpers ----

    /** Logs in and waits for today's classes on tab 0; returns today. */
    private Calendar openCalendar() throws Exception {
        // Signs in, keeps the fragment's view and the server's lessons, then waits until today's
        // cards match the lessons.
        MainActivity main = TestSupport.logIn();
        page = main.mainFragment.getView();
        lessons = CalendarPage.lessons(api);
        final Calendar today = Calendar.getInstance();
        final List<String> todayCards = classesOn(lessons, today);
        TestSupport.waitFor("today's cards", 5000, () -> cards(page).equals(todayCards));
        return today;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the month name by the 0-based Calendar.MONTH, so MONTH 0 picks the array's first
     * entry. The year is appended after a space.
     */
    private String title(Calendar month) {
        return app.getResources().getStringArray(R.array.month_string_array)[month.get(Calendar.MONTH)]
                + " " + month.get(Calendar.YEAR);
    }

    /** Pulls the class list down from its top. */
    private void pull() {
        // Drags down 300 px from 5 px below the list's top, which starts a pull-to-refresh.
        View list = page.findViewById(R.id.recyclerView);
        drag(list, list.getWidth() / 2f, 5, 305);
    }

    /** The ids of each stored reminder record, oldest first. */
    private static List<String> storedIds() {
        List<String> ids = new ArrayList<>();
        // Ordering by the id column returns the rows in insertion order.
        Cursor cursor = DaoManager.getInstance().getDatabase().rawQuery("SELECT " + DaoManager.COLUMN_COURSE_ID
                + " FROM " + DaoManager.TABLE_COURSE + " ORDER BY " + DaoManager.COLUMN_ID, null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }

    /** The ids of the classes last handed to the reminders list, joined as they are stored. */
    @SuppressWarnings("unchecked")
    private static String handedIds() {
        StringBuilder ids = new StringBuilder();
        // Reads the head of the reminders list, which the test treats as the latest hand-off, and
        // joins its ids the same way they are stored.
        for (Course c : (List<Course>) CourseMsgesList.getInstance().getMsgList().getFirst()) {
            ids.append(c.getId()).append("|||");
        }
        return ids.toString();
    }

}
