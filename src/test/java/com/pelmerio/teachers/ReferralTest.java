/*
 * Tests the refer-a-teacher screen and the paged referral results list against the local
 * ApiServer. openRefer reaches CommendTeacherActivity through its profile row. resultsIntent waits
 * for the results row to be enabled and captures the intent that row starts. adapter unwraps the
 * list's adapter, pull fakes drag gestures, and waitForRows polls the row count. Offline paths are
 * made by clearing the shadow ConnectivityManager's active network. The default TimeZone is saved
 * before each test and restored after it, because one test changes it.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.calendarview.SPUtils;
import com.custom.calendarview.TimezoneBean;
import com.custom.calendarview.TimezoneUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmerio.teachers.activity.CommendResultActivity;
import com.pelmerio.teachers.activity.CommendTeacherActivity;
import com.pelmerio.teachers.adapter.CommendResultAdapter;
import com.pelmerio.teachers.model.CommendResultItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Refer a teacher (CommendTeacherActivity) and the referral results (CommendResultActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest extends WithApiStandIn {
    /**
     * Path of the referral list request; its request count shows how many list fetches a screen
     * made.
     */
    private static final String LIST = "/teacher/referral/applicant/list";

    private TimeZone deviceZone;

    @Before
    public void setUp() {
        // Saved before each test because emptyPageIsAskedAgainAndDatesAreInTheAppZone changes the
        // default zone; tearDown puts it back.
        deviceZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    /** The link carries user_no, Copy copies it, the results row opens page 1's results. */
    @Test
    public void referLinkCopiesAndResultsRowOpensPageOne() throws Exception {
        final CommendTeacherActivity refer = openRefer();
        String link = ((TextView) refer.findViewById(R.id.tv_link)).getText().toString();
        // logIn saved this user_no; the link must end with it.
        String userNo = SPUtils.readString(app, "user_no");
        assertFalse(userNo.isEmpty());
        assertTrue(link, link.endsWith("referred_by=" + userNo));

        TestSupport.click(refer.findViewById(R.id.btn_commendTeacher_copyLink));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.toContact_copyOk), ShadowToast.getTextOfLatestToast());

        // The results row is polled rather than clicked at once, because it is enabled only after
        // the list answer comes back.
        TestSupport.waitFor("the results row enabled", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return refer.findViewById(R.id.commendTeacher_look_results).isEnabled();
            }
        });
        TestSupport.click(refer.findViewById(R.id.commendTeacher_look_results));
        Intent results = shadowOf(refer).getNextStartedActivity();
        assertEquals(CommendResultActivity.class.getName(), results.getComponent().getClassName());
        // Page 1 travels as the serializable "dataList" extra; here it has ten items, and the
        // first is "Emma Brown".
        ArrayList<?> page = (ArrayList<?>) results.getSerializableExtra("dataList");
        assertEquals(10, page.size());
        assertEquals("Emma Brown", ((CommendResultItem) page.get(0)).getFullName());
    }

    /** With no referrals, or no network, the results row stays disabled. */
    @Test
    public void resultsRowStaysDisabledWithoutReferrals() throws Exception {
        // With no referrals, the list answer leaves the results row disabled.
        api.setReferralCount(0);
        CommendTeacherActivity refer = openRefer();
        TestSupport.waitFor("the list request", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                // The wait is for exactly one list request, since this screen's answer is the only
                // thing that could enable the row.
                return api.requests(LIST) == 1;
            }
        });
        Thread.sleep(300); // its answer changes nothing to wait for
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refer.findViewById(R.id.commendTeacher_look_results).isEnabled());

        api.setReferralCount(3);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the new screen makes no list request (the count stays 1) and
        // keeps the row disabled.
        shadowOf(cm).setActiveNetworkInfo(null);
        CommendTeacherActivity offline = Robolectric.buildActivity(CommendTeacherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offline.findViewById(R.id.commendTeacher_look_results).isEnabled());
        assertEquals(1, api.requests(LIST));
    }

    /** The list from the intent; pull up appends page 2; pull down reloads page 1. */
    @Test
    public void pullUpAppendsNextPageAndPullDownReloads() throws Exception {
        CommendResultActivity results =
                Robolectric.buildActivity(CommendResultActivity.class, resultsIntent()).setup().get();
        // The ten rows come from the intent's dataList, with no fetch.
        assertEquals(10, adapter(results).getCount());

        // A pull up that fails offline leaves page 2 to the next one.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored after the offline pull.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, the pull up only toasts netError and adds nothing; the next pull still asks for
        // page 2, whose first row becomes row 10, "Emma Brown 2".
        pull(results, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.netError), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        pull(results, false);
        waitForRows(results, 20);
        assertEquals("Emma Brown 2", adapter(results).getItem(10).getFullName());

        // With four referrals, the pull-down reload of page 1 replaces all 20 rows with 4.
        api.setReferralCount(4);
        pull(results, true);
        waitForRows(results, 4);
        assertEquals("Emma Brown", adapter(results).getItem(0).getFullName());
    }

    /** An empty page is asked again by the next pull up; no network toasts; dates in the app's zone. */
    @Test
    public void emptyPageIsAskedAgainAndDatesAreInTheAppZone() throws Exception {
        api.setReferralCount(10);
        Intent intent = resultsIntent();
        // The app's zone: Tokyo, as the time zone picker saves it.
        TimezoneUtil.setFollowingSystem(app, false);
        // The offset is 9 × 3600000 ms, UTC+9, given in milliseconds.
        TimezoneUtil.saveTimezone(app, new TimezoneBean("Tokyo", "Japan", "T", 9 * 3600000L, false));
        CommendResultActivity results = Robolectric.buildActivity(CommendResultActivity.class, intent).setup().get();

        CommendResultItem first = adapter(results).getItem(0);
        SimpleDateFormat tokyo = new SimpleDateFormat("MMM d'th', yyyy", Locale.ENGLISH);
        tokyo.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
        String expected = tokyo.format(new Date(Long.parseLong(first.getTime()))) + " (Tokyo(Japan))";
        // Whatever the device's own zone: these two are a day apart at any hour.
        for (String device : new String[]{"Pacific/Pago_Pago", "Pacific/Kiritimati"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(device));
            // A null convertView makes the adapter build a fresh row, so its text is formatted
            // with the default zone as it is now.
            View row = adapter(results).getView(0, null, null);
            assertEquals(device, expected, ((TextView) row.findViewById(R.id.tv_applyTime)).getText().toString());
        }

        // The count stays 10 once the refresh ends, which shows that the empty page was not
        // counted as loaded.
        pull(results, false); // page 2 is empty
        final PullToRefreshListView view = results.findViewById(R.id.pull_to_refresh_listView);
        TestSupport.waitFor("the pull answered", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return !view.isRefreshing();
            }
        });
        assertEquals(10, adapter(results).getCount());

        // Because the empty page 2 was not counted, the next pull up asks for page 2 again, and it
        // now returns 3 rows.
        api.setReferralCount(13);
        pull(results, false); // page 2 again, now with 3
        waitForRows(results, 13);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // An offline pull down toasts netError and keeps all 13 rows.
        pull(results, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.netError), ShadowToast.getTextOfLatestToast());
        assertEquals(13, adapter(results).getCount());
    }

    private CommendTeacherActivity openRefer() throws Exception {
        // Logs in, taps the refer row, and builds the activity from the intent it started.
        Intent refer = TestSupport.openProfileRow(TestSupport.logIn(), R.id.mine_commendTeacher_layout);
        return Robolectric.buildActivity(CommendTeacherActivity.class, refer).setup().get();
    }

    /** What the refer screen's results row starts, tapped as soon as it is enabled. */
    private Intent resultsIntent() throws Exception {
        final CommendTeacherActivity refer = openRefer();
        TestSupport.waitFor("the results row enabled", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return refer.findViewById(R.id.commendTeacher_look_results).isEnabled();
            }
        });
        TestSupport.click(refer.findViewById(R.id.commendTeacher_look_results));
        return shadowOf(refer).getNextStartedActivity();
    }

    private static CommendResultAdapter adapter(CommendResultActivity results) {
        // The ListView's adapter is a HeaderViewListAdapter because of its header or footer views,
        // so the app's adapter is unwrapped from it.
        ListView list = ((PullToRefreshListView) results.findViewById(R.id.pull_to_refresh_listView)).getRefreshableView();
        return (CommendResultAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private void waitForRows(final CommendResultActivity results, final int rows) throws Exception {
        TestSupport.waitFor(rows + " rows", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return adapter(results).getCount() == rows;
            }
        });
    }

    /**
     * A finger's drag on the list: from the top downwards (down) or, with the list scrolled to its
     * end, upwards; then it lets go.
     */
    private static void pull(CommendResultActivity results, boolean down) {
        PullToRefreshListView view = results.findViewById(R.id.pull_to_refresh_listView);
        ListView list = view.getRefreshableView();
        // Scrolls to the first item for a pull down, or to the last item before the footer views
        // for a pull up, so the drag starts at that edge.
        list.setSelection(down ? 0 : list.getCount() - 1 - list.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        float x = view.getWidth() / 2f;
        // The finger starts a quarter of the way down for a pull down, or three quarters down for
        // a pull up. 60 moves of 10 px make 600 px; on a 1000 px view that is 250 to 850, or 750
        // to 150.
        float y = down ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        float step = down ? 10 : -10;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 60; i++) {
            y += step;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifted 700 ms after the down event, after the last move at 590 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, y, 0));
    }
}
