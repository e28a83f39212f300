/*
 * Reserves a gap above each item that starts a group and paints a band with the group's title into
 * that gap. getItemOffsets and onDraw both ask the adapter's isGroupStart for the same position,
 * so the gap and the drawing stay in line. Only the children attached to the list at draw time are
 * painted.
 */
package com.custom.calendarview.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws each group's title in a band above the group's first item when the list's adapter is a
 * GroupRecyclerAdapter; over any other adapter it draws nothing.
 *
 * @param <G> the group (its title)
 * @param <C> the item
 */
public class GroupItemDecoration<G, C> extends RecyclerView.ItemDecoration {

    private static final int COLOR_BAND = 0xFFF5F5F5;
    private static final int COLOR_TITLE = 0xFF161616;

    /**
     * Truncated to whole pixels because the offset rect takes ints; the same value is the band's
     * height in onDraw.
     */
    private final int mTitleHeight;

    private final float mPadding;

    private final Paint mBandPaint = new Paint();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GroupItemDecoration(Context context) {
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                context.getResources().getDisplayMetrics());
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        mBandPaint.setColor(COLOR_BAND);
        mTextPaint.setColor(COLOR_TITLE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    @SuppressWarnings("unchecked")
    private GroupRecyclerAdapter<G, C> groupAdapter(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The generic types cannot be checked at run time, so the cast only checks the raw class.
        return adapter instanceof GroupRecyclerAdapter ? (GroupRecyclerAdapter<G, C>) adapter : null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        GroupRecyclerAdapter<G, C> adapter = groupAdapter(parent);
        // NO_POSITION is returned for a view with no adapter position, for instance one being
        // removed; such a view gets no gap.
        int position = parent.getChildAdapterPosition(view);
        if (adapter != null && position != RecyclerView.NO_POSITION && adapter.isGroupStart(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        GroupRecyclerAdapter<G, C> adapter = groupAdapter(parent);
        if (adapter == null) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !adapter.isGroupStart(position)) {
                continue;
            }
            // The band fills the gap from getItemOffsets: a child whose top is at 200 with a 96 px
            // title height gets a band from 104 to 200.
            int bottom = child.getTop();
            int top = bottom - mTitleHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, mBandPaint);
            // Centres the text in the band: with top 104 and height 96 the middle is 152, and with
            // ascent -30 and descent 8 the baseline is 152 + 11 = 163.
            float baseline = top + mTitleHeight / 2f - (fm.ascent + fm.descent) / 2;
            // String.valueOf turns a null group into the text "null" instead of throwing.
            c.drawText(String.valueOf(adapter.getGroup(position)), parent.getPaddingLeft() + mPadding, baseline, mTextPaint);
        }
    }
}
