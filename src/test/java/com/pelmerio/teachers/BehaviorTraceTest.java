/*
 * Checks that switching MainActivity's pages by tapping its tab views writes exactly one timing
 * line per page selected. Robolectric's captured log is read back, filtered to those lines, and
 * the first line's format is matched.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.pelmerio.teachers.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BehaviorTraceTest extends WithApiStandIn {

    /** Each page selected in MainActivity logs the method, its label and the time taken. */
    @Test
    public void selectingPagesLogsOneTimingLineEach() throws Exception {
        MainActivity main = TestSupport.logIn();
        ViewGroup tabs = main.findViewById(R.id.tab_view);
        ViewPager pager = main.findViewById(R.id.viewpage);
        // The log is cleared after login, so lines from setting up the initial page are not
        // counted.
        ShadowLog.clear();

        TestSupport.click(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        List<String> lines = timingLines();
        assertEquals(1, lines.size());
        // XLog's default printer on Android writes through android.util.Log
        assertTrue(lines.get(0), lines.get(0).matches("onPageSelected方法,执行滑动统计,消耗时间:\\d+ms"));

        TestSupport.click(tabs.getChildAt(3));
        assertEquals(3, pager.getCurrentItem());
        // One more selection adds exactly one more line, so the count is cumulative since the
        // clear.
        assertEquals(2, timingLines().size());
    }

    private static List<String> timingLines() {
        // Filters on the message prefix only; tag and level are not checked.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("onPageSelected")) {
                lines.add(item.msg);
            }
        }
        return lines;
    }
}
