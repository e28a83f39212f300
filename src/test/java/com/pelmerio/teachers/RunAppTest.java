/*
 * Drives the app one screen at a time. Each activity is set up and then rendered by show into a
 * 720 by 1280 bitmap and a dump of its texts. The main looper is then idled in 50 ms steps until
 * that activity starts another one or its deadline passes. The intent that was started names the
 * class of the next activity, which is built with that intent so that its extras reach it. When no
 * intent comes, the loop ends. The server and the teacher.api.base property are torn down in
 * finally, even when a screen throws.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmerio.teachers.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;

/**
 * The README's run command, also run with the tests: starts the API stand-in, launches
 * GuideActivity under Robolectric, lets the splash time pass and follows the activities started,
 * printing each screen's texts and saving it as target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
public class RunAppTest {

    @Test
    public void run() throws Exception {
        // Port 0 takes a free port; the actual address comes back through base().
        ApiServer api = ApiServer.start(0);
        System.setProperty("teacher.api.base", api.base());
        List<String> screens = new ArrayList<>();
        try {
            Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
            // The screen number starts at 1 and names the PNG files. A null activity, meaning
            // nothing was started in time, ends the loop.
            for (int screen = 1; activity != null; screen++) {
                show(activity, screen);
                screens.add(activity.getClass().getSimpleName());
                Intent next = null;
                // The deadline is in real time: the splash limit plus 3000 ms of slack before the
                // loop concludes that no further activity is coming.
                long end = System.currentTimeMillis() + GuideActivity.TIME_LIMIT + 3000;
                while (next == null && System.currentTimeMillis() < end) {
                    // Idling runs the tasks posted to the main thread, including those that other
                    // threads posted meanwhile. Without it, a start posted to the looper would
                    // never happen.
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    // getNextStartedActivity takes the recorded intent off the list and gives null
                    // until an activity has been started.
                    next = shadowOf(activity).getNextStartedActivity();
                    Thread.sleep(50);
                }
                // setup runs create, start and resume. Class.forName throws if the component class
                // is unknown, and asSubclass throws if that class is not an Activity.
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            api.stop();
            System.clearProperty("teacher.api.base");
        }
        // Exactly the splash and then login are expected; a third screen started from login would
        // add an entry and fail the test.
        assertEquals(Arrays.asList("GuideActivity", "LoginActivity"), screens);
    }

    /**
     * The decor view is measured and laid out at a fixed 720 by 1280 because views that were never
     * laid out have zero size and draw nothing. The size matches the bitmap.
     */
    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + texts);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The result is, for example, target/screen-1-GuideActivity.png. The target folder must
        // already exist, or FileOutputStream throws FileNotFoundException.
        File png = new File("target", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png.getPath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // EditText is a TextView, so an empty field prints its hint instead of its text. A
            // non-null empty hint still prints an empty hint line.
            if (text.length() > 0) texts.append("\n  text: ").append(text);
            else if (hint != null) texts.append("\n  hint: ").append(hint);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
