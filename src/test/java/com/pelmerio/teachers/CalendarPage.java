package com.pelmerio.teachers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.custom.calendarview.CalendarView;
import com.custom.calendarview.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmerio.teachers.model.BaseResult;
import com.pelmerio.teachers.model.CourseList1;
import com.pelmerio.teachers.model.Schedules;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

import apistub.ApiServer;

/** Reads and taps the class calendar page (MainFragment's view), and asks the stand-in what it should show. */
final class CalendarPage {
    private CalendarPage() {
    }

    /** A new stand-in on the same port. It issues its own token: the app is given it as after a login. */
    static ApiServer restartApi(int port) {
        ApiServer api = ApiServer.start(port);
        String token = api.tokenOf(ApiServer.TEACHER_EMAIL) + ":";
        SPUtils.saveString(RuntimeEnvironment.getApplication(), "token", Base64.encodeToString(token.getBytes(), Base64.NO_WRAP));
        return api;
    }

    /** Every lesson the stand-in has for the logged-in teacher, asked as the app asks. */
    static List<Schedules> lessons(ApiServer api) throws Exception {
        String all = "/classroom/calendars?start_at=2000-01-01T00:00:00.000Z&end_at=2100-01-01T00:00:00.000Z";
        return CalendarPage.<CourseList1>apiData(api, all, new TypeToken<BaseResult<CourseList1>>() {
        }).getSchedules();
    }

    /** The data of a stand-in answer, asked with the saved token. */
    static <T> T apiData(ApiServer api, String path, TypeToken<BaseResult<T>> type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(api.base() + path).openConnection();
        connection.setRequestProperty("Authorization", "Basic " + SPUtils.readString(RuntimeEnvironment.getApplication(), "token"));
        try (InputStream in = connection.getInputStream()) {
            BaseResult<T> result = new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), type.getType());
            return result.getData();
        }
    }

    static Calendar startOf(Schedules lesson) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis((long) Double.parseDouble(lesson.getStart_datetime()));
        return start;
    }

    /** The cards a day should show, as cards() gives them: by calendars_status, then by start. */
    static List<String> classesOn(List<Schedules> lessons, Calendar day) {
        List<String> cards = new ArrayList<>();
        for (int status = 0; status < 3; status++) {
            for (Schedules s : lessons) {
                Calendar start = startOf(s);
                if (s.getCalendars_status() == status && start.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                        && start.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                    cards.add(status + " Course Code: " + s.getClassroom_name());
                }
            }
        }
        return cards;
    }

    /** The days of the month that have lessons. */
    static Set<Integer> classDays(List<Schedules> lessons, Calendar month) {
        Set<Integer> days = new TreeSet<>();
        for (Schedules s : lessons) {
            Calendar start = startOf(s);
            if (start.get(Calendar.YEAR) == month.get(Calendar.YEAR) && start.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                days.add(start.get(Calendar.DAY_OF_MONTH));
            }
        }
        return days;
    }

    /** The class cards on screen, top to bottom. */
    static List<View> cardViews(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_number) != null) {
                cards.add(list.getChildAt(i));
            }
        }
        return cards;
    }

    /** Each card on screen as "status code": the calendars_status its background stands for, and its text. */
    static List<String> cards(View page) {
        int[] backgrounds = {R.drawable.shape_course_bg, R.drawable.shape_course_bg_1, R.drawable.shape_course_bg_2};
        List<String> cards = new ArrayList<>();
        for (View card : cardViews(page)) {
            int color = colorOf(card.findViewById(R.id.item_list_course_bg).getBackground());
            int status = -1;
            for (int s = 0; s < backgrounds.length; s++) {
                if (colorOf(page.getResources().getDrawable(backgrounds[s], null)) == color) {
                    status = s;
                }
            }
            cards.add(status + " " + ((TextView) card.findViewById(R.id.tv_number)).getText());
        }
        return cards;
    }

    private static int colorOf(Drawable shape) {
        return ((GradientDrawable) shape).getColor().getDefaultColor();
    }

    /** What the calendar draws, as the canvas records it. */
    private static ShadowCanvas drawn(CalendarView calendar) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888));
        calendar.draw(canvas);
        return shadowOf(canvas);
    }

    /** The days of the month on screen drawn with a class mark: a small dot under the day's number. */
    static Set<Integer> markedDays(View page) {
        CalendarView calendar = page.findViewById(R.id.calendarView);
        ShadowCanvas drawn = drawn(calendar);
        Set<Integer> days = new TreeSet<>();
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent dot = drawn.getDrawnCircle(i);
            ShadowCanvas.TextHistoryEvent number = null;
            for (int t = 0; t < drawn.getTextHistoryCount(); t++) {
                ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(t);
                if (text.x == dot.centerX && text.y < dot.centerY && (number == null || text.y > number.y)) {
                    number = text;
                }
            }
            // The selected day's disc is larger, and centred on its number.
            if (dot.radius < calendar.getHeight() / 70f) {
                days.add(Integer.parseInt(number.text));
            }
        }
        return days;
    }

    /** Taps a day of the month on screen where the calendar draws its number. */
    static void tapDay(View page, int day) {
        CalendarView calendar = page.findViewById(R.id.calendarView);
        ShadowCanvas drawn = drawn(calendar);
        for (int t = 0; t < drawn.getTextHistoryCount(); t++) {
            ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(t);
            if (text.text.equals(String.valueOf(day))) {
                float y = calendar.getTop() + text.y - 2;
                drag(page.findViewById(R.id.calendarLayout), text.x, y, y);
                return;
            }
        }
        fail("day " + day + " is not on screen");
    }

    /** A finger from (x, fromY) to (x, toY) in the view's coordinates; a tap when they are equal. */
    static void drag(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
