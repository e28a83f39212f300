package com.pelmerio.teachers.presener;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters. The view is held weakly; it is set by attach and cleared by detach,
 * which the base activity and fragment call around their view's life.
 */
public abstract class BasePresener<V> {

    /**
     * Null until attach. detach clears the reference but keeps this object, so callbacks that
     * arrive later find get() == null.
     */
    protected WeakReference<V> mViewRef;

    public void attach(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detach() {
        if (mViewRef != null) {
            mViewRef.clear();
        }
    }
}
