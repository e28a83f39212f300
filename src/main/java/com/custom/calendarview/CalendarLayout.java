package com.custom.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the CalendarView (at any depth) and shows it expanded (the month) or shrunk (the week of
 * the index day). A vertical swipe that starts over the calendar shrinks it (up) or expands it
 * (down); the listener hears each change. Taps and gestures elsewhere pass through.
 */
public class CalendarLayout extends LinearLayout {

    private boolean mExpand = true;

    private CalendarChangeStatus mCalendarChangeStatus;

    private CalendarView mCalendarView;

    private final int mTouchSlop;

    private float mDownX;

    private float mDownY;

    private boolean mDownOnCalendar;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setCalendarOnChange(CalendarChangeStatus calendarChangeStatus) {
        mCalendarChangeStatus = calendarChangeStatus;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCalendarView = findCalendarView(this);
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether the point, in this layout's coordinates, lies over the calendar.
     */
    private boolean isOnCalendar(float x, float y) {
        if (mCalendarView == null || mCalendarView.getVisibility() != VISIBLE) {
            return false;
        }
        float left = 0;
        float top = 0;
        View view = mCalendarView;
        while (view != this) {
            left += view.getLeft() - view.getScrollX();
            top += view.getTop() - view.getScrollY();
            view = (View) view.getParent();
        }
        return x >= left && x < left + mCalendarView.getWidth()
                && y >= top && y < top + mCalendarView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOnCalendar = isOnCalendar(mDownX, mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mDownOnCalendar && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // The gesture is taken from the calendar, so it ends no tap there.
                    mDownOnCalendar = false;
                    setExpand(dy > 0);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Consumes the rest of a swipe taken in onInterceptTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return event.getAction() != MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    private void setExpand(boolean expand) {
        if (mExpand == expand) {
            return;
        }
        mExpand = expand;
        mCalendarView.setWeekMode(!expand);
        if (mCalendarChangeStatus != null) {
            mCalendarChangeStatus.isCalendarExpand(expand);
        }
    }

    public interface CalendarChangeStatus {
        void isCalendarExpand(boolean isExpand);
    }
}
