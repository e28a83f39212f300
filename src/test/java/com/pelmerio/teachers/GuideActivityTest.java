/*
 * Runs the splash screen under Robolectric and checks where it leads. With nothing saved, it
 * starts LoginActivity after GuideActivity.TIME_LIMIT and finishes itself. With "isFirst" saved as
 * false, it starts MainActivity instead.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.custom.calendarview.SPUtils;
import com.pelmerio.teachers.activity.GuideActivity;
import com.pelmerio.teachers.activity.LoginActivity;
import com.pelmerio.teachers.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** After the splash time the first run opens the login screen. */
    @Test
    public void firstRunOpensLoginAfterTwoSeconds() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Nothing has been started right after setup, so the hand-off must come from a delayed
        // step and not from onCreate.
        assertEquals(null, shadowOf(guide).peekNextStartedActivity());
        // Gives the delay 2 s of slack on top of TIME_LIMIT before the wait fails.
        Intent next = TestSupport.waitForStarted(guide, GuideActivity.TIME_LIMIT + 2000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // Builds the login screen from the exact intent the splash started, to check that it
        // inflates the e-mail field, the password EditText and the login Button.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.edit_username));
        assertTrue(login.findViewById(R.id.edit_pw) instanceof EditText);
        assertTrue(login.findViewById(R.id.email_login_btn) instanceof Button);
    }

    @Test
    public void storedIsFirstFalseOpensMain() throws Exception {
        // Must be saved before the activity is built, because the test expects the choice to be
        // read during that startup.
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "isFirst", false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = TestSupport.waitForStarted(guide, GuideActivity.TIME_LIMIT + 2000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
