package com.pelmerio.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard of an activity: after every layout it compares the bottom of the
 * window's visible frame with the screen height. A covered part taller than a quarter of the
 * screen is taken as the keyboard; smaller ones (system bars) are not.
 */
public class KeyBoardHelper {

    private Activity activity;
    private OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener;
    private int screenHeight;
    /**
     * Height of the open keyboard, 0 while it is closed.
     */
    private int keyboardHeight = 0;

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    }

    public void onCreate() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void onDestory() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            View decorView = activity.getWindow().getDecorView();
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int covered = screenHeight - rect.bottom;
            int newHeight = covered > screenHeight / 4 ? covered : 0;
            if (newHeight == keyboardHeight) {
                return;
            }
            int oldHeight = keyboardHeight;
            keyboardHeight = newHeight;
            if (onKeyBoardStatusChangeListener != null) {
                if (newHeight > 0) {
                    onKeyBoardStatusChangeListener.OnKeyBoardPop(newHeight);
                } else {
                    onKeyBoardStatusChangeListener.OnKeyBoardClose(oldHeight);
                }
            }
        }
    };

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener) {
        this.onKeyBoardStatusChangeListener = onKeyBoardStatusChangeListener;
    }

    public interface OnKeyBoardStatusChangeListener {

        void OnKeyBoardPop(int keyboardHeight);

        void OnKeyBoardClose(int oldKeyboardHeight);
    }
}
