package com.pelmerio.teachers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
