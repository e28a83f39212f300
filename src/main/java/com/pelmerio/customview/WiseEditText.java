package com.pelmerio.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * EditText that hands the soft keyboard's key events to a listener. Some keyboards delete with
 * deleteSurroundingText instead of a key event; a one-character delete is offered as DEL.
 */
public class WiseEditText extends AppCompatEditText {

    private OnKeyListener mSoftKeyListener;

    public WiseEditText(Context context) {
        super(context);
    }

    public WiseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener gets the keys first; returning true consumes the key.
     */
    public void setSoftKeyListener(OnKeyListener listener) {
        mSoftKeyListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new SoftKeyInputConnection(target);
    }

    private class SoftKeyInputConnection extends InputConnectionWrapper {

        SoftKeyInputConnection(InputConnection target) {
            super(target, true);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (mSoftKeyListener != null && mSoftKeyListener.onKey(WiseEditText.this, event.getKeyCode(), event)) {
                return true;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character delete is offered to the listener as a DEL press; if the listener
            // does not consume it, the text is deleted as usual.
            if (beforeLength == 1 && afterLength == 0 && mSoftKeyListener != null) {
                boolean consumed = mSoftKeyListener.onKey(WiseEditText.this, KeyEvent.KEYCODE_DEL,
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                mSoftKeyListener.onKey(WiseEditText.this, KeyEvent.KEYCODE_DEL,
                        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                if (consumed) {
                    return true;
                }
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
