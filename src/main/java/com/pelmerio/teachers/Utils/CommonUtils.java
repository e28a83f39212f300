package com.pelmerio.teachers.Utils;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

public class CommonUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of the status bar in px, 0 when the system does not name one.
     */
    public static int getBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Whether the view's text is wider than the room it has on one line, i.e. part of it would be
     * covered. Before layout the view has no width yet, so the screen width stands for it.
     */
    public static boolean isCover(Context context, TextView textView) {
        CharSequence text = textView.getText();
        int width = textView.getWidth();
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        int room = width - textView.getPaddingLeft() - textView.getPaddingRight();
        TextPaint paint = textView.getPaint();
        return paint.measureText(text, 0, text.length()) > room;
    }
}
