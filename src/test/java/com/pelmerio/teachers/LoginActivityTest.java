/*
 * Checks LoginActivity and MainActivity's token check against the ApiServer held in the inherited
 * field api, with app as the application context. It covers form validation toasts, refused
 * logins, connection failure, the Base64 token saved through SPUtils and its later re-use on
 * resume, and the update dialog driven by /queryVersion. Each test polls with TestSupport.waitFor
 * because the answers arrive off the main thread. Toasts are read through ShadowToast, which is
 * reset wherever a wait must see only a new toast.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.custom.calendarview.SPUtils;
import com.pelmerio.teachers.Utils.VersionUpdateUtils;
import com.pelmerio.teachers.activity.LoginActivity;
import com.pelmerio.teachers.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithApiStandIn {

    @Before
    public void setUp() {
        // Reset before every test because updateDialogOnlyForNewerVersion expects this static flag
        // to turn false once the dialog shows. A false value would otherwise carry over into later
        // tests.
        VersionUpdateUtils.showDialog = true;
    }

    /** Good credentials open MainActivity with the user and token saved. */
    @Test
    public void goodCredentialsSaveUserAndOpenMain() throws Exception {
        // TestSupport.logIn returns the MainActivity reached by a successful login with the
        // teacher account.
        MainActivity main = TestSupport.logIn();
        assertNotNull(main);
        assertEquals(ApiServer.TEACHER_EMAIL, SPUtils.readString(app, "email"));
        assertFalse(SPUtils.readString(app, "user_id").isEmpty());
        String token = api.tokenOf(ApiServer.TEACHER_EMAIL);
        // The stored token is the server's token followed by a colon, Base64-encoded without line
        // breaks. For example, "abc" is stored as the encoding of "abc:", which is "YWJjOg==".
        assertEquals(Base64.encodeToString((token + ":").getBytes(), Base64.NO_WRAP), SPUtils.readString(app, "token"));
        // A false "isFirst" is what makes GuideActivity open MainActivity directly on the next
        // launch.
        assertFalse(SPUtils.readBoolean(app, "isFirst"));

        // The saved e-mail is prefilled next time.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(ApiServer.TEACHER_EMAIL, ((EditText) again.findViewById(R.id.edit_username)).getText().toString());
    }

    @Test
    public void wrongCredentialsToastAndStayThenEditClearsPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final EditText pw = login.findViewById(R.id.edit_pw);
        ((EditText) login.findViewById(R.id.edit_username)).setText(ApiServer.TEACHER_EMAIL);
        // Two rounds check that a second failed attempt toasts again. The reset clears the earlier
        // toast, so the wait can only be met by the new one.
        for (int attempt = 0; attempt < 2; attempt++) {
            pw.setText("wrong-password");
            ShadowToast.reset();
            Thread.sleep(1100); // the button ignores clicks within a second of the last one
            TestSupport.click(login.findViewById(R.id.email_login_btn));
            TestSupport.waitFor("verify-failed toast", 5000, new TestSupport.Condition() {
                @Override
                public boolean met() {
                    return app.getString(R.string.mine_login_toast_verify_fail).equals(ShadowToast.getTextOfLatestToast());
                }
            });
        }
        // After both failures nothing was started, the screen stays open and no token was written.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(SPUtils.readString(app, "token").isEmpty());

        // Any edit to the password after a failed login is expected to empty the field, so even an
        // appended character leaves "".
        pw.append("x");
        assertEquals("", pw.getText().toString());
    }

    @Test
    public void eachInputCheckToastsItsString() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds the username, the password and the toast it should raise. The rows test,
        // in order, an empty e-mail, an empty password, an address with no e-mail form, and a
        // five-character password that is expected to count as too short.
        String[][] cases = {
                {"", "secret123", app.getString(R.string.mine_login_toast_email_is_null)},
                {ApiServer.TEACHER_EMAIL, "", app.getString(R.string.mine_login_toast_pwd_is_null)},
                {"not-an-email", "secret123", app.getString(R.string.mine_login_toast_email_is_not_valid)},
                {ApiServer.TEACHER_EMAIL, "12345", app.getString(R.string.mine_login_toast_pwd_is_too_short)},
        };
        for (String[] c : cases) {
            ((EditText) login.findViewById(R.id.edit_username)).setText(c[0]);
            ((EditText) login.findViewById(R.id.edit_pw)).setText(c[1]);
            Thread.sleep(1100);
            TestSupport.click(login.findViewById(R.id.email_login_btn));
            // Read right after the click with no wait, so these checks are expected to toast
            // synchronously, before any request is made.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes even valid credentials fail with the network toast,
        // and no activity is started.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) login.findViewById(R.id.edit_username)).setText(ApiServer.TEACHER_EMAIL);
        ((EditText) login.findViewById(R.id.edit_pw)).setText(ApiServer.TEACHER_PASSWORD);
        Thread.sleep(1100);
        TestSupport.click(login.findViewById(R.id.email_login_btn));
        assertEquals(app.getString(R.string.mine_login_toast_network_is_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A refused connection hides the progress dialog and toasts the network string. */
    @Test
    public void refusedConnectionHidesDialogAndToasts() throws Exception {
        // The server is stopped before the screen is built, so the login request is refused at
        // connection time.
        api.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(ApiServer.TEACHER_EMAIL);
        ((EditText) login.findViewById(R.id.edit_pw)).setText(ApiServer.TEACHER_PASSWORD);
        ShadowToast.reset();
        TestSupport.click(login.findViewById(R.id.email_login_btn));
        TestSupport.waitFor("network toast", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return app.getString(R.string.mine_login_toast_network_is_fail).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The latest dialog is the progress dialog opened for the request, and it must be
        // dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** MainActivity.onResume re-sends the saved token. */
    @Test
    public void acceptedTokenStaysAndRefusedTokenGoesToLogin() throws Exception {
        // The login request count grows once per sign-in and once per MainActivity resume that
        // re-sends the saved token.
        final MainActivity main = TestSupport.logIn();
        Robolectric.buildActivity(MainActivity.class).setup(); // another resume with the saved token
        // Lets the second activity's request get under way before polling the counter.
        Thread.sleep(500);
        TestSupport.waitFor("re-login answered", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                // Three requests are the login itself plus the resumes of the first and the second
                // MainActivity.
                return api.requests("/teacher/login") >= 3;
            }
        });
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(SPUtils.readString(app, "token").isEmpty());

        // Writes a token in the same encoded form that the server is set to refuse.
        SPUtils.saveString(app, "token", Base64.encodeToString("refused-token:".getBytes(), Base64.NO_WRAP));
        // Clears the in-memory current user before a fresh MainActivity is built with only the
        // refused token.
        com.pelmerio.teachers.Utils.UserUtils.getInstance().setCurrentUser(null);
        MainActivity resumed = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = TestSupport.waitForStarted(resumed, 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A refused token is removed from storage as the login screen is opened.
        assertTrue(SPUtils.readString(app, "token").isEmpty());
        // The calendar's refused answer is a failure: its retry text shows.
        final View retry = resumed.mainFragment.getView().findViewById(R.id.tv_error_class);
        TestSupport.waitFor("the retry text", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return retry.getVisibility() == View.VISIBLE;
            }
        });
    }

    /** A newer version shows the update dialog once; none, no dialog. */
    @Test
    public void updateDialogOnlyForNewerVersion() throws Exception {
        // On the first pass, with the server's default newest version, no update dialog may
        // appear, even after the version answer is handled on the main looper.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.waitFor("version answer", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return api.requests("/queryVersion") >= 1;
            }
        });
        // The sleep and the idle give the answer time to reach the main thread before the absence
        // of a dialog is asserted.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Sets a newest version that the test expects to be newer than the app's own version, so
        // the next login screen offers the update.
        api.setNewestVersion("1.3.0");
        Robolectric.buildActivity(LoginActivity.class).setup();
        TestSupport.waitFor("update dialog", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name);
        assertEquals("Version 1.3.0", name.getText().toString());
        // Showing the dialog clears the static flag, which keeps the dialog to a single showing.
        assertFalse(VersionUpdateUtils.showDialog);
    }
}
