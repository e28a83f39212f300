/*
 * Verifies CourseDetailActivity against the classroom detail the test API serves. A class card on
 * MainFragment's calendar page is tapped, and the intent it starts builds the detail activity. The
 * screen is then compared with the same detail fetched directly through CalendarPage.apiData. The
 * first test picks a classroom that still has a lesson to come, so the next-lesson row shows. The
 * second stops the server to force the retry text, then restarts it on the same port and retries.
 * The tall-screen qualifier gives room for more rows to be laid out as children, which is all
 * cardViews and shownTab can read.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelmerio.teachers.activity.CourseDetailActivity;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.model.BaseResult;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.model.CourseDetail;
import com.pelmerio.teachers.model.Schedules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** A class card opens CourseDetailActivity for its classroom. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CourseDetailActivityTest extends WithApiStandIn {

    /** Name, number, progress, next lesson, and each tab's lessons or empty view. */
    @Test
    public void cardOpensItsClassroomDetail() throws Exception {
        MainActivity main = TestSupport.logIn();
        final View page = main.mainFragment.getView();
        List<Schedules> lessons = CalendarPage.lessons(api);

        // A class of this month in a classroom that has a lesson still to come.
        Set<String> withNext = new HashSet<>();
        // Classroom names are collected first, so the next loop can require a classroom with a
        // status-1 lesson.
        for (Schedules s : lessons) {
            if (s.getStatus() == 1) {
                withNext.add(s.getClassroom_name());
            }
        }
        Calendar day = null;
        String room = null;
        for (Schedules s : lessons) {
            Calendar start = CalendarPage.startOf(s);
            // day == null keeps the first match in list order. Only the month is compared with
            // today's, not the year.
            if (day == null && withNext.contains(s.getClassroom_name())
                    && start.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
                day = start;
                room = s.getClassroom_name();
            }
        }
        final List<String> dayCards = CalendarPage.classesOn(lessons, day);
        // Waiting for any card first makes sure the page has loaded before a day is tapped.
        TestSupport.waitFor("the first load", 5000, () -> !CalendarPage.cards(page).isEmpty());
        CalendarPage.tapDay(page, day.get(Calendar.DAY_OF_MONTH));
        // Cards are compared as ordered "status text" lists, so both the background colours and
        // the order must match classesOn.
        TestSupport.waitFor("the day's cards", 5000, () -> CalendarPage.cards(page).equals(dayCards));
        for (View card : CalendarPage.cardViews(page)) {
            if (("Course Code: " + room).equals(((TextView) card.findViewById(R.id.tv_number)).getText().toString())) {
                TestSupport.click(card);
                break;
            }
        }
        // The tapped card must start an activity within 1000 ms; its intent carries classroom_id.
        Intent intent = TestSupport.waitForStarted(main, 1000);
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The expected values come from the server with the saved token, not from the screen.
        CourseDetail expected = detailOf(intent.getStringExtra("classroom_id"));
        final Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        assertShows(detail, expected);
        // tv_course_number also gets compared with the detail's no in assertShows, so the server's
        // no must equal the classroom name in upper case.
        assertEquals(room.toUpperCase(Locale.ROOT), text(detail, R.id.tv_course_number)); // the card's classroom
        Course next = expected.getNext_schedule();
        assertNotNull(next);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_begin).getVisibility());
        assertEquals(next.getLesson_name_EN(), text(detail, R.id.tv_begin));
        assertEquals(next.getLesson_no(), text(detail, R.id.detail_tv_caractor_no));

        // Tab 02 lists status-2 lessons and tab 01 lists status-1 lessons. Each falls back to its
        // own empty text.
        TestSupport.click(detail.findViewById(R.id.rl_table_02));
        assertEquals(tab(expected, 2, app.getString(R.string.detail_as_scheduled_empty)), shownTab(detail));
        TestSupport.click(detail.findViewById(R.id.rl_table_01));
        assertEquals(tab(expected, 1, app.getString(R.string.detail_as_class_empty)), shownTab(detail));
    }

    /** With the stand-in down the retry text shows; once it is back a tap fetches the detail. */
    @Test
    public void retryTextFetchesDetailAgain() throws Exception {
        MainActivity main = TestSupport.logIn();
        final View page = main.mainFragment.getView();
        TestSupport.waitFor("the first load", 5000, () -> !CalendarPage.cardViews(page).isEmpty());
        // Today's first card is the class in session; in the stand-in's data its classroom has no lesson to come.
        TestSupport.click(CalendarPage.cardViews(page).get(0));
        Intent intent = TestSupport.waitForStarted(main, 1000);

        // The port is kept so the restarted server answers at the address the app already uses.
        int port = api.port();
        api.stop();
        final Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        final View retry = detail.findViewById(R.id.tv_error_class);
        // This wait is longer than elsewhere, leaving time for the failed request to end.
        TestSupport.waitFor("the retry text", 10000, () -> retry.getVisibility() == View.VISIBLE);

        // The new server issues its own token, which restartApi stores as a login would.
        api = CalendarPage.restartApi(port);
        TestSupport.click(retry);
        // The retry text hides as soon as it is tapped, before the new answer has been checked.
        assertEquals(View.GONE, retry.getVisibility());
        String classroomId = intent.getStringExtra("classroom_id");
        CourseDetail expected = detailOf(classroomId);
        assertShows(detail, expected);
        assertEquals(2, api.requests("/classroom/info/" + classroomId)); // the retry's and ours
        // This classroom has no lesson to come, so the next-lesson row stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_begin).getVisibility());
        assertEquals(tab(expected, 1, app.getString(R.string.detail_as_class_empty)), shownTab(detail));
        assertEquals(app.getString(R.string.detail_as_class_empty), text(detail, R.id.course_empty_text));
    }

    // ---- helpers ----

    private CourseDetail detailOf(String classroomId) throws Exception {
        return CalendarPage.apiData(api, "/classroom/info/" + classroomId,
                new TypeToken<BaseResult<CourseDetail>>() {
                });
    }

    /** Waits for the detail, then checks its name, number and progress "done/total". */
    private static void assertShows(final Activity detail, final CourseDetail expected) throws Exception {
        TestSupport.waitFor("the detail", 5000, () -> expected.getCourse_name_EN().equals(text(detail, R.id.tv_course_detail_name)));
        assertEquals(expected.getNo(), text(detail, R.id.tv_course_number));
        // done is session_times minus rest_session_times. For example, 12 sessions with 6 left
        // should read "6/12". A non-numeric count throws NumberFormatException.
        int total = Integer.parseInt(expected.getSession_times());
        int done = total - Integer.parseInt(expected.getRest_session_times());
        assertEquals(done + "/" + total, text(detail, R.id.tv_progress));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What a tab should show: the names of its lessons (of that status), or its empty text. */
    private static List<String> tab(CourseDetail detail, int status, String emptyText) {
        // Keeps the detail's list order. An empty result becomes the single empty-text entry,
        // matching what shownTab returns when the empty view shows.
        List<String> names = new ArrayList<>();
        for (Course c : detail.getSchedules()) {
            if (c.getStatus() == status) {
                names.add(c.getLesson_name_EN());
            }
        }
        if (names.isEmpty()) {
            names.add(emptyText);
        }
        return names;
    }

    /** The lesson names the detail lists, or its empty text when it shows that instead. */
    private static List<String> shownTab(Activity detail) {
        List<String> shown = new ArrayList<>();
        // The empty view is checked first; when it is visible the list is not read at all.
        if (detail.findViewById(R.id.course_rl_empty).getVisibility() == View.VISIBLE) {
            shown.add(text(detail, R.id.course_empty_text));
            return shown;
        }
        RecyclerView list = detail.findViewById(R.id.course_recycleview);
        // Only laid-out children are read, which is why the class uses the tall screen
        // configuration.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.course_detail_item_tv_begin)).getText().toString());
        }
        return shown;
    }
}
