package com.custom.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A month grid drawn in code: a row of weekday names, then 6 rows of 7 day cells (1 row in week
 * mode, see CalendarLayout). All rows have the same height, so a cell is found from the view's
 * size alone: column width = width / 7, row height = height / (rows + 1), and the day rows start
 * below the weekday row. Cells outside the page month stay blank.
 */
public class CalendarView extends View {

    private static final int ROW_HEIGHT_DP = 44;

    private static final int MONTH_ROWS = 6;

    /**
     * Paging is allowed from January, RANGE_YEARS years before today, to December, RANGE_YEARS
     * years after.
     */
    private static final int RANGE_YEARS = 2;

    private static final String[] WEEK_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private static final int COLOR_TEXT = 0xFF161616;
    private static final int COLOR_WEEK = 0xFFB0B0B0;
    private static final int COLOR_ACCENT = 0xFF41AEE2;

    /**
     * Today.
     */
    private final Calendar mCurrent;

    private Calendar mSelected;

    /**
     * The month page on screen. Its day is the selected day when the page holds it, else day 1.
     */
    private Calendar mIndex;

    /**
     * java.util.Calendar.SUNDAY or MONDAY.
     */
    private int mWeekStart = java.util.Calendar.SUNDAY;

    /**
     * In single mode only taps select; otherwise paging also selects the page's day.
     */
    private boolean mSingleMode;

    private boolean mWeekMode;

    private final Set<String> mSchemeKeys = new HashSet<>();

    private OnDateSelectedListener mDateSelectedListener;

    private OnMonthChangeListener mMonthChangeListener;

    private final int mRowHeight;

    private final float mDotRadius;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        mDotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrent = create(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = create(mCurrent.getYear(), mCurrent.getMonth(), mCurrent.getDay());
        mIndex = create(mCurrent.getYear(), mCurrent.getMonth(), mCurrent.getDay());
    }

    public int getCurYear() {
        return mCurrent.getYear();
    }

    public int getCurMonth() {
        return mCurrent.getMonth();
    }

    public void setWeekStarWithMon() {
        mWeekStart = java.util.Calendar.MONDAY;
        invalidate();
    }

    public void setSelectSingleMode() {
        mSingleMode = true;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public Calendar getIndexCalendar() {
        return mIndex;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
    }

    /**
     * The listener hears the month on screen at once, then every page change.
     */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
        if (listener != null) {
            listener.onMonthChange(mIndex.getYear(), mIndex.getMonth());
        }
    }

    /**
     * Tells whether the month next to year/month, before it when toPrevious, is in the range.
     */
    public boolean isRange(int year, int month, boolean toPrevious) {
        int target = year * 12 + (month - 1) + (toPrevious ? -1 : 1);
        int min = (mCurrent.getYear() - RANGE_YEARS) * 12;
        int max = (mCurrent.getYear() + RANGE_YEARS) * 12 + 11;
        return target >= min && target <= max;
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    /**
     * Selects the given day and shows its month. The selection is not a click.
     */
    public void scrollToCalendar(int year, int month, int day) {
        boolean monthChanged = year != mIndex.getYear() || month != mIndex.getMonth();
        mSelected = create(year, month, day);
        mIndex = create(year, month, day);
        invalidate();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(mSelected, false);
        }
    }

    /**
     * Marks the days whose key (Calendar.toString) is in the map; earlier marks are dropped.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeKeys.clear();
        mSchemeKeys.addAll(schemeDates.keySet());
        invalidate();
    }

    public void clearSchemeDate() {
        mSchemeKeys.clear();
        invalidate();
    }

    /**
     * Week mode shows only the row of the index day. Set by CalendarLayout.
     */
    void setWeekMode(boolean weekMode) {
        if (mWeekMode != weekMode) {
            mWeekMode = weekMode;
            requestLayout();
            invalidate();
        }
    }

    private void moveMonth(int step) {
        int months = mIndex.getYear() * 12 + (mIndex.getMonth() - 1) + step;
        int year = months / 12;
        int month = months % 12 + 1;
        boolean selectedPage = year == mSelected.getYear() && month == mSelected.getMonth();
        mIndex = create(year, month, selectedPage ? mSelected.getDay() : 1);
        if (!mSingleMode) {
            mSelected = create(year, month, mIndex.getDay());
        }
        invalidate();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (!mSingleMode && mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(mSelected, false);
        }
    }

    private static Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * Grid cells before day 1 of the page month.
     */
    private int monthOffset() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mIndex.getYear(), mIndex.getMonth() - 1, 1);
        return (first.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
    }

    private int daysInMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mIndex.getYear(), mIndex.getMonth() - 1, 1);
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int visibleRows() {
        return mWeekMode ? 1 : MONTH_ROWS;
    }

    /**
     * The grid row drawn first: the index day's row in week mode, else 0.
     */
    private int firstRow() {
        return mWeekMode ? (monthOffset() + mIndex.getDay() - 1) / 7 : 0;
    }

    /**
     * The day number in the cell, or 0 for a blank cell.
     */
    private int dayAt(int gridRow, int column) {
        int day = gridRow * 7 + column - monthOffset() + 1;
        return day >= 1 && day <= daysInMonth() ? day : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(mRowHeight * 7, widthMeasureSpec);
        int height = resolveSize(mRowHeight * (visibleRows() + 1), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float rowHeight = getHeight() / (float) (visibleRows() + 1);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2;

        mTextPaint.setFakeBoldText(false);
        mTextPaint.setColor(COLOR_WEEK);
        for (int column = 0; column < 7; column++) {
            String name = WEEK_NAMES[(mWeekStart - 1 + column) % 7];
            canvas.drawText(name, (column + 0.5f) * cellWidth, rowHeight / 2 + textOffset, mTextPaint);
        }

        boolean todayPage = mIndex.getYear() == mCurrent.getYear() && mIndex.getMonth() == mCurrent.getMonth();
        boolean selectedPage = mIndex.getYear() == mSelected.getYear() && mIndex.getMonth() == mSelected.getMonth();
        int firstRow = firstRow();
        for (int row = 0; row < visibleRows(); row++) {
            for (int column = 0; column < 7; column++) {
                int day = dayAt(firstRow + row, column);
                if (day == 0) {
                    continue;
                }
                float cx = (column + 0.5f) * cellWidth;
                float cy = (row + 1.5f) * rowHeight;
                boolean selected = selectedPage && day == mSelected.getDay();
                boolean today = todayPage && day == mCurrent.getDay();
                if (selected) {
                    mFillPaint.setColor(COLOR_ACCENT);
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, mFillPaint);
                    mTextPaint.setColor(Color.WHITE);
                } else {
                    mTextPaint.setColor(today ? COLOR_ACCENT : COLOR_TEXT);
                }
                mTextPaint.setFakeBoldText(today);
                canvas.drawText(String.valueOf(day), cx, cy + textOffset, mTextPaint);
                if (mSchemeKeys.contains(create(mIndex.getYear(), mIndex.getMonth(), day).toString())) {
                    mFillPaint.setColor(selected ? Color.WHITE : COLOR_ACCENT);
                    canvas.drawCircle(cx, cy + rowHeight * 0.28f, mDotRadius, mFillPaint);
                }
            }
        }
        mTextPaint.setFakeBoldText(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / (float) (visibleRows() + 1))) - 1;
                if (column >= 0 && column < 7 && row >= 0 && row < visibleRows()) {
                    int day = dayAt(firstRow() + row, column);
                    if (day != 0) {
                        selectDay(day);
                    }
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * A tapped day of the page month becomes both the selected and the index day.
     */
    private void selectDay(int day) {
        mSelected = create(mIndex.getYear(), mIndex.getMonth(), day);
        mIndex = create(mIndex.getYear(), mIndex.getMonth(), day);
        invalidate();
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(mSelected, true);
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
