package com.pelmerio.teachers.CustomView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * One-line "Zoom account" title. When its text does not fit the width, it keeps only the default
 * part and tells the listener, which then shows the account on its own line.
 */
public class ZoomAccountTextView extends AppCompatTextView {

    private String mDefaultPart;
    private OnTextOverFlow mOnTextOverFlow;

    private final Runnable mCheckOverFlow = new Runnable() {
        @Override
        public void run() {
            checkOverFlow();
        }
    };

    public ZoomAccountTextView(Context context) {
        super(context);
    }

    public ZoomAccountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defaultPart is the text kept when the whole text overflows.
     */
    public void setOnTextOverFlow(String defaultPart, OnTextOverFlow onTextOverFlow) {
        mDefaultPart = defaultPart;
        mOnTextOverFlow = onTextOverFlow;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A new text of the same size may not lay the view out again, so check after this change.
        // The listener is null while TextView's constructor sets the first text.
        postCheck();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Posted, so that a shortened text is not set in the middle of the layout pass.
        postCheck();
    }

    private void postCheck() {
        if (mOnTextOverFlow != null) {
            removeCallbacks(mCheckOverFlow);
            post(mCheckOverFlow);
        }
    }

    private void checkOverFlow() {
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        String text = getText().toString();
        if (available <= 0 || text.equals(mDefaultPart)) {
            return;
        }
        if (getPaint().measureText(text) > available) {
            setText(mDefaultPart);
            mOnTextOverFlow.onTextOverFlow();
        }
    }

    public interface OnTextOverFlow {
        void onTextOverFlow();
    }
}
