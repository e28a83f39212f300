package com.pelmerio.teachers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelmerio.teachers.Utils.OkHttp3Utils;
import com.pelmerio.teachers.Utils.UserUtils;
import com.pelmerio.teachers.activity.LoginActivity;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.greendao.DaoManager;
import com.pelmerio.teachers.model.CourseMsgesList;
import com.pelmerio.teachers.presener.CoursePresener;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import apistub.ApiServer;

/** Waits for work on other threads (timers, OkHttp, AsyncTask), running the main looper meanwhile. */
public final class TestSupport {
    private TestSupport() {
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    /** Idles the main looper until the condition holds, failing after timeoutMs. */
    public static void waitFor(String what, long timeoutMs, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /**
     * Starts the API stand-in on a free port and points the app at it. Also drops what the app's
     * singletons kept from an earlier test (Robolectric gives each test a new application).
     */
    public static ApiServer startApi() {
        ApiServer api = ApiServer.start(0);
        System.setProperty("teacher.api.base", api.base());
        UserUtils.getInstance().setCurrentUser(null);
        DaoManager.getInstance().closeDaoSession();
        CourseMsgesList.getInstance().getMsgList().clear();
        return api;
    }

    /**
     * Lets the work the test started finish first, so none of it lands in the next test: its
     * requests, the AsyncTasks their answers start (CoursePresener's ChooseAsyncTask runs on a
     * static executor) and their results on the main looper.
     */
    public static void stopApi(ApiServer api) throws Exception {
        try {
            settle();
        } finally {
            if (api != null) api.stop();
            System.clearProperty("teacher.api.base");
        }
    }

    private static void settle() throws Exception {
        Dispatcher http = ((OkHttpClient) field(OkHttp3Utils.class, "client")).dispatcher();
        ExecutorService choose = (ExecutorService) field(CoursePresener.class, "singleThreadExecutor");
        Condition noCalls = () -> http.runningCallsCount() + http.queuedCallsCount() == 0;
        do {
            waitFor("the test's requests to end", 30000, noCalls);
            choose.submit(() -> { }).get(30, TimeUnit.SECONDS);
            FutureTask<Void> serial = new FutureTask<>(() -> { }, null);
            AsyncTask.SERIAL_EXECUTOR.execute(serial);
            serial.get(30, TimeUnit.SECONDS);
        } while (!noCalls.met() || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static Object field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Logs in through LoginActivity as a user would; returns the MainActivity it opens, set up. */
    public static MainActivity logIn() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, logInIntent()).setup().get();
    }

    /** Logs in through LoginActivity as a user would; returns the intent of the MainActivity it opens. */
    public static Intent logInIntent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(ApiServer.TEACHER_EMAIL);
        ((EditText) login.findViewById(R.id.edit_pw)).setText(ApiServer.TEACHER_PASSWORD);
        login.findViewById(R.id.email_login_btn).performClick();
        return waitForStarted(login, 5000);
    }

    /** Clicks a view after idling the main looper, as a tap would. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the profile tab (page 3) of MainActivity, then one of its rows; returns what the row started. */
    public static Intent openProfileRow(MainActivity main, int rowId) throws Exception {
        click(((ViewGroup) main.findViewById(R.id.tab_view)).getChildAt(3));
        click(main.findViewById(rowId));
        return waitForStarted(main, 2000);
    }

    /** The next activity the given one starts, waited for. */
    public static Intent waitForStarted(final Activity activity, long timeoutMs) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("an activity started by " + activity.getClass().getSimpleName(), timeoutMs, new Condition() {
            @Override
            public boolean met() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull(started[0]);
        return started[0];
    }
}
