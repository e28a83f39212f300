/*
 * Tests the profile tab of MainActivity and the contact screen. Values cached with SPUtils are
 * shown first and are replaced by the /teacher/info answer; each profile row starts its activity;
 * a failed refresh keeps the cache; a long press copies an address. Tests log in through
 * TestSupport, write cache keys directly, and then either click tabs or feed intents from
 * openProfileRow into Robolectric.buildActivity.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.custom.calendarview.SPUtils;
import com.custom.calendarview.TimezoneUtil;
import com.pelmerio.teachers.activity.AboutActivity;
import com.pelmerio.teachers.activity.CommendTeacherActivity;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.activity.TimeZoneActivity;
import com.pelmerio.teachers.activity.ToContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The profile tab (MineFragment) and the contact screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends WithApiStandIn {

    /** The cached profile at once, the stand-in's after /teacher/info, again on every resume. */
    @Test
    public void profileShowsCachedThenServerData() throws Exception {
        TestSupport.logIn();
        // Written before the new MainActivity is built, so the profile tab has these values to
        // show before any answer arrives.
        SPUtils.saveString(app, "nike_name", "Cached Name");
        SPUtils.saveString(app, "zoom_email", "cached@example.com");
        // The app started again with the saved login, kept as a controller to pause and resume it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // Not TestSupport.click: the answer must not be let in before the cached values are seen.
        ((ViewGroup) main.findViewById(R.id.tab_view)).getChildAt(3).performClick();
        final TextView nick = main.findViewById(R.id.tv_nickName);
        final TextView account = main.findViewById(R.id.tv_account_name);
        assertEquals("Cached Name", nick.getText().toString());
        assertEquals("cached@example.com", account.getText().toString());
        assertEquals("Version V1.2.0", ((TextView) main.findViewById(R.id.tv_mine_version)).getText().toString());
        // The time zone row shows the device zone's long name, as TimezoneUtil reports it.
        assertEquals(TimezoneUtil.getLongSystemTimeZone(),
                ((TextView) main.findViewById(R.id.tv_mine_timeZone)).getText().toString());

        // Polls until the server's nickname replaces the cached one, which shows that the
        // /teacher/info answer has been applied.
        TestSupport.waitFor("the stand-in's profile", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return "Ms. Taylor".equals(nick.getText().toString());
            }
        });
        // A short address fits on the title line: tv_account_title carries it, and tv_account_name
        // holds the same text but is hidden.
        assertEquals("Zoom Account: zoom.teacher@example.com",
                ((TextView) main.findViewById(R.id.tv_account_title)).getText().toString());
        assertEquals("zoom.teacher@example.com", account.getText().toString());
        assertEquals(View.GONE, account.getVisibility());

        // Counted before the pause and resume, so the wait only succeeds on a request made by the
        // resume.
        final int answered = api.requests("/teacher/info");
        controller.pause().resume();
        TestSupport.waitFor("a request on resume", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return api.requests("/teacher/info") > answered;
            }
        });
    }

    /** Each profile row opens its screen; the fifth is the time zone row. */
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        MainActivity main = TestSupport.logIn();
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i].
        int[] rows = {R.id.rl_mine_timezone, R.id.mine_commendTeacher_layout, R.id.mine_toContact_layout,
                R.id.mine_about_layout};
        Class<?>[] screens = {TimeZoneActivity.class, CommendTeacherActivity.class, ToContactActivity.class,
                AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // openProfileRow returns the intent that is started by tapping the given row.
            Intent started = TestSupport.openProfileRow(main, rows[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    /** Without an answer the cached profile stays; an account too wide for the title line gets its own. */
    @Test
    public void failedRefreshKeepsCachedProfileAndWideAccountGetsItsOwnLine() throws Exception {
        MainActivity main = TestSupport.logIn();
        // 240 'w' characters plus "@example.com" make a 252-character address, too wide for the
        // title line.
        String wide = new String(new char[240]).replace('\0', 'w') + "@example.com";
        SPUtils.saveString(app, "nike_name", "Cached Name");
        SPUtils.saveString(app, "zoom_email", wide);
        // With the server stopped, the /teacher/info request is refused, and the cached values
        // must stay.
        TestSupport.stopApi(api);
        api = null;
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tab_view)).getChildAt(3));
        Thread.sleep(500); // the refused request has nothing to show
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Cached Name", ((TextView) main.findViewById(R.id.tv_nickName)).getText().toString());
        // For a wide address the title keeps only the label, and tv_account_name is shown with the
        // full address.
        assertEquals("Zoom Account:", ((TextView) main.findViewById(R.id.tv_account_title)).getText().toString());
        TextView account = main.findViewById(R.id.tv_account_name);
        assertEquals(wide, account.getText().toString());
        assertEquals(View.VISIBLE, account.getVisibility());
    }

    /** Long press on an address, tap the pop-up: that address is on the clipboard. */
    @Test
    public void longPressAddressCopiesIt() throws Exception {
        Intent contact = TestSupport.openProfileRow(TestSupport.logIn(), R.id.mine_toContact_layout);
        // The contact screen is built from the intent the row started.
        ToContactActivity activity = Robolectric.buildActivity(ToContactActivity.class, contact).setup().get();
        String address = ((TextView) activity.findViewById(R.id.tv_Payment_email)).getText().toString();

        // The long press opens a PopupWindow; tapping its content copies the address, toasts, and
        // dismisses the pop-up.
        activity.findViewById(R.id.llyt_Payment_email).performLongClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertEquals(true, popup.isShowing());
        TestSupport.click(popup.getContentView());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.toContact_copyOk), ShadowToast.getTextOfLatestToast());
        assertEquals(false, popup.isShowing());
    }
}
