/*
 * Draws a compact on/off control entirely in onDraw, sized 50 by 30 dp unless the parent forces
 * other bounds. The checked state drives both the track colour and the thumb's side.
 */
package com.pelmerio.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn in code: a rounded track (blue when on, grey when off) with a white thumb
 * at the checked side. A click toggles it, as for any CompoundButton.
 */
public class Switch extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#41AEE2");
    private static final int COLOR_OFF = Color.parseColor("#C6C3C3");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();

    public Switch(Context context) {
        super(context);
        init();
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Being clickable lets the CompoundButton click handling toggle the checked state.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default size unless the measure spec sets an exact or smaller
        // limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    /**
     * super.onDraw is not called, so no button drawable or text of the CompoundButton is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height makes the track ends semicircles; a 60 px tall view gives radius 30.
        float radius = height / 2;
        mTrack.set(0, 0, width, height);
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);

        // With height 60 the inset is 6 and the thumb radius 24; the thumb centre sits radius in
        // from the left or right edge, matching the track's rounded end.
        float inset = height / 10;
        float thumbRadius = radius - inset;
        float cx = isChecked() ? width - radius : radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, thumbRadius, mPaint);
    }
}
