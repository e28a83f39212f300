/*
 * Robolectric tests drive the notice page of MainActivity against the local ApiServer: the list,
 * its version cache in the "teacher" preferences, the error view with its retry, and opening a
 * notice in WebActivity. Each test first logs in through TestSupport.logIn and gets back the
 * MainActivity that the helpers search. noticePage finds the NoticeFragment's view, and titles
 * reads the row titles that are laid out. waitForTitles polls until those titles match.
 * pullAndWait and waitForFetch trigger a fetch and wait until the /h5notice request count has
 * risen and the refresh header has collapsed.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.activity.WebActivity;
import com.pelmerio.teachers.fragment.NoticeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends WithApiStandIn {
    /**
     * Titles the server lists by default, in display order; tests compare the shown titles to this
     * exact order.
     */
    private static final String[] SEEDED = {"Holiday schedule for teachers", "New lesson materials are online",
            "How to report a class problem"};

    /** The notices tab (page 2) lists the stand-in's titles; a tap on the tab fetches again. */
    @Test
    public void noticesTabListsTitles() throws Exception {
        MainActivity main = TestSupport.logIn();
        View page = noticePage(main);
        waitForTitles(page, SEEDED);
        // Counted after the first list is shown, so waitForFetch waits for the request made by the
        // tab tap rather than the initial load.
        int before = api.requests("/h5notice");
        // Child 2 of tab_view is the notices tab; the next assertion checks that the pager moved
        // to item 2.
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tab_view)).getChildAt(2));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpage)).getCurrentItem());
        waitForFetch(page, before);
        assertEquals(Arrays.asList(SEEDED), titles(page));
    }

    /** The "teacher" preferences keep the last list: same version shows it, another replaces it. */
    @Test
    public void sameVersionShowsCacheNewVersionReplacesItNoNoticesShowsEmpty() throws Exception {
        MainActivity main = TestSupport.logIn();
        View page = noticePage(main);
        waitForTitles(page, SEEDED);
        SharedPreferences teacher = main.getSharedPreferences("teacher", Context.MODE_PRIVATE);
        // The first load cached version 1 and the response text, so the first seeded title appears
        // inside "result".
        assertEquals(1, teacher.getInt("ver", 0));
        assertTrue(teacher.getString("result", "").contains(SEEDED[0]));

        // Same version: the stand-in sends no list and the cached one stays.
        api.setNotices(1, "Changed on the server");
        pullAndWait(page);
        assertEquals(Arrays.asList(SEEDED), titles(page));

        // Version 2 is higher than the cached 1, so the page replaces the list and overwrites both
        // "ver" and "result".
        api.setNotices(2, "Summer timetable", "Zoom update");
        pullAndWait(page);
        assertEquals(Arrays.asList("Summer timetable", "Zoom update"), titles(page));
        assertEquals(2, teacher.getInt("ver", 0));
        assertTrue(teacher.getString("result", "").contains("Zoom update"));

        // Version 3 with no titles: the page shows rl_empty and hides the recycler, so titles()
        // would return an empty list.
        api.setNotices(3);
        pullAndWait(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.notice_recyle_view).getVisibility());
    }

    @Test
    public void errorViewWhenNothingLoadedAndRetryFetchesAgain() throws Exception {
        TestSupport.logIn();
        // The port is kept so a new server can be started later on the same address the app
        // already calls.
        int port = api.port();
        api.stop();
        // Toasts are cleared so that the netError assertion only sees toasts from the activity
        // built next.
        ShadowToast.reset();
        // A fresh MainActivity with the saved login, whose first notice fetch cannot reach the
        // stopped server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View page = noticePage(main);
        final View retry = page.findViewById(R.id.tv_error_class);
        TestSupport.waitFor("error view", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return retry.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, page.findViewById(R.id.notice_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.notice_recyle_view).getVisibility());
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.netError)));

        // A new server on the same port; its request count starts from this instance, which is why
        // exactly one /h5notice request is expected after the retry.
        api = ApiServer.start(port);
        TestSupport.click(retry);
        // Checked right after the click, before any answer: the retry shows loading_layout and
        // hides the retry text.
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
        waitForTitles(page, SEEDED);
        assertEquals(1, api.requests("/h5notice"));
    }

    /** A tapped title opens WebActivity on that notice's page; its error layout reloads. */
    @Test
    public void tappedNoticeOpensItsPageAndErrorLayoutReloads() throws Exception {
        MainActivity main = TestSupport.logIn();
        View page = noticePage(main);
        waitForTitles(page, SEEDED);
        ViewGroup list = page.findViewById(R.id.notice_recyle_view);
        // The row is found by its text, and children without a list_notice_title view are skipped.
        TextView second = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.list_notice_title);
            if (title != null && SEEDED[1].equals(title.getText().toString())) second = title;
        }
        TestSupport.click(second);
        Intent intent = TestSupport.waitForStarted(main, 1000);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is replayed into a built WebActivity so that its WebView load can be
        // inspected through the shadow.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.wv_notice);
        ShadowWebView shadow = shadowOf(webView);
        // The API setting moves OkHttp's requests only; the WebView keeps the app's URL, over TLS
        // and with no file access.
        assertEquals("https://appupg-api.school.example/notices/detail?n_id=2", shadow.getLastLoadedUrl());
        assertFalse(webView.getSettings().getAllowFileAccess());

        // Reports a load failure through the activity's own WebViewClient; the page should swap
        // the WebView for wv_error and the retry text.
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED",
                shadow.getLastLoadedUrl());
        View error = web.findViewById(R.id.wv_error);
        View retry = web.findViewById(R.id.tv_error_class);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Tapping the error layout reloads exactly once and shows loading_layout; onPageFinished
        // then hides the error and shows the WebView again.
        TestSupport.click(error);
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(View.VISIBLE, web.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    private static View noticePage(MainActivity main) {
        // Idling runs pending fragment work, so the pager's fragments and their views exist before
        // the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeFragment) return f.getView();
        }
        throw new AssertionError("no notice page");
    }

    /**
     * Only laid-out children are read, so rows scrolled off screen are not included.
     */
    private static List<String> titles(View page) {
        List<String> out = new ArrayList<String>();
        ViewGroup list = page.findViewById(R.id.notice_recyle_view);
        // A hidden recycler counts as no titles, so the empty state compares equal to an empty
        // list.
        if (list.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.list_notice_title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    private static void waitForTitles(final View page, String... expected) throws Exception {
        final List<String> want = Arrays.asList(expected);
        // Polls for up to 5000 ms until the shown titles equal the expected list, order included.
        TestSupport.waitFor("titles " + want, 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return want.equals(titles(page));
            }
        });
    }

    /** Drags the list down from its top past the refresh header and lets go. */
    private void pullAndWait(View page) throws Exception {
        View list = page.findViewById(R.id.notice_recyle_view);
        // Counted before the drag so that the wait sees the request made by this pull.
        int before = api.requests("/h5notice");
        long t = SystemClock.uptimeMillis();
        // The drag runs from y=10 down to height-10 in ten equal moves; on a 500 px list that is
        // 58, 106, … 490, then the finger is lifted at 490.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, 10 + step * (y - 10) / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        waitForFetch(page, before);
    }

    /** Lets the page's delayed fetch run, then waits for its answer to end the refresh. */
    private void waitForFetch(View page, final int before) throws Exception {
        final XRecyclerView list = page.findViewById(R.id.notice_recyle_view);
        // Advances the main looper's clock by 1.6 s so that a fetch the page posted with a delay
        // can run; the answer is then polled for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        TestSupport.waitFor("a notice fetch", 5000, new TestSupport.Condition() {
            @Override
            public boolean met() {
                // A refresh is treated as finished once the default header's height is back to 0,
                // meaning the header has collapsed.
                return api.requests("/h5notice") > before
                        && list.getDefaultRefreshHeaderView().getLayoutParams().height == 0;
            }
        });
    }
}
