package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.calendarview.SPUtils;
import com.custom.calendarview.TimezoneBean;
import com.custom.calendarview.TimezoneUtil;
import com.pelmerio.customview.Switch;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.activity.TimeZoneActivity;
import com.pelmerio.teachers.activity.TimeZoneSelectActivity;
import com.pelmerio.teachers.adapter.TimezoneSelectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The time zone setting (TimeZoneActivity) and its picker (TimeZoneSelectActivity). */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneTest extends WithApiStandIn {

    /** Switch off, pick Tokyo after searching "tok": shown, saved for this user, on the profile. */
    @Test
    public void switchOffAndPickTokyo() throws Exception {
        MainActivity main = TestSupport.logIn();
        Intent open = TestSupport.openProfileRow(main, R.id.rl_mine_timezone);
        // The controller is kept so the screen can be paused, stopped, restarted and resumed, as
        // it would be while the picker is on top.
        ActivityController<TimeZoneActivity> controller = Robolectric.buildActivity(TimeZoneActivity.class, open).setup();
        TimeZoneActivity zone = controller.get();
        Switch follow = zone.findViewById(R.id.sb_followSystem);
        View row = zone.findViewById(R.id.timeZone_layout);
        TextView shown = zone.findViewById(R.id.tv_mine_timeZone);
        // The defaults are follow-system on, the zone row disabled and the system's long zone name
        // shown.
        assertTrue(follow.isChecked());
        assertFalse(row.isEnabled());
        assertEquals(TimezoneUtil.getLongSystemTimeZone(), shown.getText().toString());

        TestSupport.click(follow);
        assertTrue(row.isEnabled());
        // The preferences file is per user: the name joins KEY_TIMEZONE_SETTING with the user_id
        // stored at login.
        SharedPreferences settings = app.getSharedPreferences("KEY_TIMEZONE_SETTING" + SPUtils.readString(app, "user_id"), 0);
        // The default here is true, so reading false proves the switch wrote the setting.
        assertFalse(settings.getBoolean("KEY_TIMEZONE_FOLLOW_SYSTEM", true));

        TestSupport.click(row);
        // The row starts the picker for a result. The intent is kept so that receiveResult can be
        // matched to it later.
        Intent pick = shadowOf(zone).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        TimeZoneSelectActivity picker = Robolectric.buildActivity(TimeZoneSelectActivity.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.edit_search_timezone_select)).setText("tok");
        // The search "tok" is expected to leave exactly one row.
        waitForRows(picker, 1);
        // Clicking the row sets the picker's result and finishes it, which isFinishing confirms.
        shadowOf((ListView) picker.findViewById(R.id.lv_timezone_select)).performItemClick(0);
        assertTrue(picker.isFinishing());

        // Restart, then the result, then resume follows Android's order, in which onActivityResult
        // runs before onResume.
        controller.restart();
        shadowOf(zone).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.resume();
        assertEquals("Tokyo(Japan)", shown.getText().toString());
        assertFalse(follow.isChecked());
        assertEquals("Tokyo(Japan)", settings.getString("KEY_TIMEZONE_NAME", null));
        // 9 × 3600000 = 32400000 ms, Tokyo's offset of UTC+9.
        assertEquals(9 * 3600000L, settings.getLong("KEY_TIMEZONE_TIME_DIFF", 0));

        // The profile tab shows it when it refreshes.
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tab_view)).getChildAt(3));
        // Clicking the profile tab again makes the page re-read the saved zone name.
        assertEquals("Tokyo(Japan)", ((TextView) main.findViewById(R.id.tv_mine_timeZone)).getText().toString());
    }

    /** The asset listed under pinned letter rows; search hides the side bar, cancel restores both; the side bar jumps. */
    @Test
    public void pickerSectionsSearchCancelAndSideBar() throws Exception {
        // The picker is built with no intent and needs no login.
        TimeZoneSelectActivity picker = Robolectric.buildActivity(TimeZoneSelectActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.lv_timezone_select);
        TimezoneSelectAdapter adapter = adapter(picker);
        View sideBar = picker.findViewById(R.id.quickSideBarView_timezone_select);
        int all = adapter.getCount();
        // The count of 78 covers both the pinned letter rows and the zone rows.
        assertEquals(78, all);
        assertEquals("A", adapter.getItem(0).getFirstLetter());
        // Row 0 is a pinned letter header that cannot be clicked; row 1 is a zone.
        assertTrue(adapter.isItemViewTypePinned(adapter.getItemViewType(0)));
        assertFalse(adapter.isEnabled(0));
        assertFalse(adapter.isItemViewTypePinned(adapter.getItemViewType(1)));

        // countCities excludes letter rows, so waiting for exactly that count also expects the
        // filtered list to have no letter rows.
        int withAn = countCities(adapter, "an");
        EditText search = picker.findViewById(R.id.edit_search_timezone_select);
        search.setText("an");
        waitForRows(picker, withAn);
        // INVISIBLE hides the side bar but keeps its space in the layout.
        assertEquals(View.INVISIBLE, sideBar.getVisibility());
        TestSupport.click(picker.findViewById(R.id.tv_search_cancel));
        waitForRows(picker, all);
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, sideBar.getVisibility());

        touchLetter(sideBar, 'M');
        // getFirstVisiblePosition is current here because touchLetter idles the looper after the
        // touch.
        assertEquals("M", adapter.getItem(list.getFirstVisiblePosition()).getFirstLetter());
        touchLetter(sideBar, 'E'); // no E, F or G: the next letter there is
        assertEquals("H", adapter.getItem(list.getFirstVisiblePosition()).getFirstLetter());
    }

    private static TimezoneSelectAdapter adapter(Activity picker) {
        return (TimezoneSelectAdapter) ((ListView) picker.findViewById(R.id.lv_timezone_select)).getAdapter();
    }

    /** Zone rows (not letter rows) of the unfiltered list whose city holds the text. */
    private static int countCities(TimezoneSelectAdapter adapter, String text) {
        // Only the city name is lower-cased, so the text passed in must already be lower case to
        // match.
        int count = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            TimezoneBean bean = adapter.getItem(i);
            if (!bean.isFirst() && bean.getTimeZoneCity().toLowerCase().contains(text)) count++;
        }
        return count;
    }

    private static void waitForRows(final Activity picker, final int rows) throws Exception {
        // The poll needs an exact match: more or fewer rows keep waiting until the 5000 ms limit
        // fails the test.
        TestSupport.waitFor(rows + " rows", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return adapter(picker).getCount() == rows;
            }
        });
    }

    /** Touches the side bar at the letter's place and lets go; the list is laid out again. */
    private static void touchLetter(View sideBar, char letter) {
        // The touch aims at the centre of the letter's slot, with the bar's height split into 26
        // equal slots. For example, with a height of 1040, 'M' (index 12) gives 1040 × 12.5 / 26 =
        // 500.
        float y = sideBar.getHeight() * (letter - 'A' + 0.5f) / 26;
        long time = SystemClock.uptimeMillis();
        // The finger lands 5 px from the left edge. The up event comes 50 ms later at the same y,
        // so only that one letter is touched.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, y, 0));
        // Idling runs the scroll and layout that the side bar posted, so the list shows its new
        // first row.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
