/*
 * Checks MainActivity's bottom tab bar, the back key and logging out. Each test signs in first
 * with TestSupport.logIn. Tapping a tab must move the ViewPager and the selected index together,
 * recolour every tab label, set the action-bar title and make the page refresh. The refresh is
 * detected by a rise in the server's request count for that page's path. Logging out from the
 * profile tab goes through LoginOutDialog: "no" leaves the token and the stored reminders in
 * place, while "yes" clears both and starts LoginActivity.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.calendarview.SPUtils;
import com.pelmerio.teachers.Utils.LoginOutDialog;
import com.pelmerio.teachers.activity.LoginActivity;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.adapter.FgPagerAdapter;
import com.pelmerio.teachers.model.CourseMsgesList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** MainActivity's tab bar, back, and log out from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest extends WithApiStandIn {
    /**
     * Indexed like the tab bar's children and the pager's pages. Each entry is both the action-bar
     * title and the label order used below.
     */
    private static final String[] TITLES = {"Calendar", "Reminders", "Notices", "Profile"};
    /** The request each tab's refresh makes. */
    private static final String[] REFRESH_PATHS = {"/classroom/schedules", "/classroom/schedules", "/h5notice", "/teacher/info"};

    /** A tap shows the tab's page, marks the tab and the title, and refreshes the page. */
    @Test
    public void tappingEachTabShowsMarksAndRefreshesItsPage() throws Exception {
        MainActivity main = TestSupport.logIn();
        ViewPager pager = main.findViewById(R.id.viewpage);
        ViewGroup tabs = main.findViewById(R.id.tab_view);
        // Tab 0 comes last, so each tap selects a tab other than the one already showing and its
        // refresh can be seen.
        for (final int index : new int[]{1, 2, 3, 0}) {
            // The count is taken before the tap, so the wait below is only met by a request made
            // after it.
            final int before = api.requests(REFRESH_PATHS[index]);
            TestSupport.click(tabs.getChildAt(index));
            assertEquals(index, pager.getCurrentItem());
            assertEquals(index, main.getCurSelFragment());
            Fragment page = ((FgPagerAdapter) pager.getAdapter()).getItem(index);
            assertTrue(page.getUserVisibleHint());
            assertTrue(page.getView().isShown());
            for (int i = 0; i < TITLES.length; i++) {
                TextView label = (TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
                // Only the selected tab's label is blue, and every other label is grey. For index
                // 2, labels 0, 1 and 3 must read "#B0B0B0".
                assertEquals(Color.parseColor(i == index ? "#41AEE2" : "#B0B0B0"), label.getCurrentTextColor());
            }
            TextView title = (TextView) ((ViewGroup) main.findViewById(R.id.actionBar_view)).getChildAt(0);
            assertEquals(TITLES[index], title.getText().toString());
            // Some pages start their refresh after a delay (the notices fetch after 1 s).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            TestSupport.waitFor("the refresh of tab " + index, 5000, new TestSupport.Condition() {
                @Override
                public boolean met() {
                    return api.requests(REFRESH_PATHS[index]) > before;
                }
            });
        }
    }

    /** Back sends the task to the background (onBackPreTask) and keeps MainActivity. */
    @Test
    public void backMovesTaskToBack() throws Exception {
        MainActivity main = TestSupport.logIn();
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    /** No closes the dialog and changes nothing; Yes logs out and opens LoginActivity. */
    @Test
    public void logOutNoKeepsEverythingYesLogsOut() throws Exception {
        MainActivity main = TestSupport.logIn();
        // A stored reminder is needed first, so that logging out can be shown to leave it (count
        // 1) and then to clear it (count 0).
        TestSupport.waitFor("the stored reminder", 8000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return CourseMsgesList.getInstance().getMsgList().size() == 1;
            }
        });
        ViewGroup tabs = main.findViewById(R.id.tab_view);
        // Child 3 is the profile tab, which holds the log-out row.
        TestSupport.click(tabs.getChildAt(3));
        String token = SPUtils.readString(app, "token");

        // The first dialog is answered "no", and a second one is opened before answering "yes".
        Dialog dialog = openLogOutDialog(main);
        TestSupport.click(dialog.findViewById(R.id.no));
        assertFalse(dialog.isShowing());
        assertEquals(token, SPUtils.readString(app, "token"));
        assertEquals(1, CourseMsgesList.getInstance().getMsgList().size());
        assertNull(shadowOf(main).getNextStartedActivity());

        dialog = openLogOutDialog(main);
        TestSupport.click(dialog.findViewById(R.id.yes_btn));
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.readString(app, "token").isEmpty());
        assertEquals(0, CourseMsgesList.getInstance().getMsgList().size());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Taps the log-out row and returns the dialog it opened, failing if the latest dialog is not a
     * showing LoginOutDialog.
     */
    private static Dialog openLogOutDialog(MainActivity main) {
        TestSupport.click(main.findViewById(R.id.mine_loginOut_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginOutDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
