/*
 * Stand-in for com.bigkoo:quicksidebar's touch listener (the library is served by no registry).
 * Own code, written from the app's callers.
 */
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {

    /**
     * The finger moved onto another letter; position is its index in the bar, y its centre.
     */
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
