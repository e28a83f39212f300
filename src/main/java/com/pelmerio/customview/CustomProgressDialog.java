/*
 * Builds a small loading dialog in code each time show is called. The content is a vertical column
 * with a spinner and a message line on a rounded, coloured background. show configures the dialog,
 * displays it and returns it so the caller can close it later. hide takes that returned dialog,
 * and passing null or a dialog that is not showing does nothing.
 */
package com.pelmerio.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner with an optional message, built in code.
 */
public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog(Context context) {
        // The window look comes from the Custom_Progress style in the app's resources.
        super(context, R.style.Custom_Progress);
    }

    /**
     * Creates and shows the dialog. An empty message shows the spinner alone.
     */
    public static CustomProgressDialog show(Context context, String message, boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 20 dp to pixels; at density 2 this gives 40 px on every side.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setText(message);
        // GONE, not INVISIBLE, so an empty or null message takes no room and the spinner stays
        // centred alone.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        content.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(content);
        // A non-cancelable dialog ignores the back key; the cancel listener runs only on a cancel,
        // not on dismiss.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public static void hide(CustomProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
