/*
 * Exercises ZoomDialog and PlayVideoDialog directly on a bare Activity, with no server involved.
 * Listener callbacks append to the shared calls list, so each test asserts the exact order of
 * events. A final isShowing check shows that none of the clicks dismissed its dialog.
 */
package com.pelmerio.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmerio.customview.PlayVideoDialog;
import com.pelmerio.teachers.Utils.ZoomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** ZoomDialog hands the checkbox state and the button click, with its owner, to its listeners. */
    @Test
    public void zoomDialogReportsCheckboxAndButton() {
        final Dialog owner = new Dialog(activity);
        ZoomDialog dialog = new ZoomDialog(activity);
        // This setter registers the checkbox listener, which is called with the new checked state
        // on each toggle.
        dialog.setNoOnclickListener(new ZoomDialog.onCheckboxOnclickListener() {
            @Override
            public void onCheckboxClick(boolean ischecked) {
                calls.add("checked " + ischecked);
            }
        });
        // The owner passed here comes back as the tag of the clicked view, which the listener
        // asserts.
        dialog.setYesOnclickListener(owner, new ZoomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(View view) {
                assertSame(owner, view.getTag());
                calls.add("yes");
            }
        });
        dialog.show();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        CheckBox nomore = dialog.findViewById(R.id.nomore);
        // Two clicks toggle the box on and then off, giving "checked true" and then "checked
        // false".
        TestSupport.click(nomore);
        TestSupport.click(nomore);
        TestSupport.click(dialog.findViewById(R.id.true_shown));
        assertEquals("[checked true, checked false, yes]", calls.toString());
        assertTrue(dialog.isShowing());
    }

    /** PlayVideoDialog shows its texts and hands each button's click to its listener. */
    @Test
    public void playVideoDialogShowsTextsAndReportsButtons() {
        PlayVideoDialog dialog = new PlayVideoDialog(activity);
        dialog.setTitle("Video");
        dialog.setMessage("Play the lesson video?");
        dialog.setYesOnclickListener("Play", new PlayVideoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                calls.add("yes");
            }
        });
        // A null button text still registers the listener; only the label stays as in the layout.
        dialog.setNoOnclickListener(null, new PlayVideoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                calls.add("no");
            }
        });
        dialog.show();

        assertEquals("Video", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Play the lesson video?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        Button yes = dialog.findViewById(R.id.yes_btn);
        Button no = dialog.findViewById(R.id.no);
        assertEquals("Play", yes.getText().toString());
        assertEquals("Cancel", no.getText().toString()); // a null text keeps the layout's label
        TestSupport.click(yes);
        TestSupport.click(no);
        assertEquals("[yes, no]", calls.toString());
        assertTrue(dialog.isShowing()); // clicks leave dismissing to the listeners
    }

    @Test
    public void playVideoDialogModeOneHidesTitleAndNoListenerIgnoresClicks() {
        // Mode 1 hides the title while the message still shows.
        PlayVideoDialog dialog = new PlayVideoDialog(activity, 1);
        dialog.setMessage("Only the message");
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.title).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.message).getVisibility());
        // With no listeners set, clicking either button neither throws nor dismisses the dialog.
        TestSupport.click(dialog.findViewById(R.id.yes_btn));
        TestSupport.click(dialog.findViewById(R.id.no));
        assertTrue(dialog.isShowing());
    }
}
