/*
 * ViewPager whose touch handling can be switched off: with the flag false both touch methods
 * return false without reaching ViewPager, so the user cannot swipe pages and the pager never
 * intercepts its children's touches.
 */
package com.pelmerio.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{

	private boolean mScrollble = true;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = false;
		if(mScrollble){
			// Any exception thrown by ViewPager's handling is swallowed and the event is reported
			// as not handled.
			try {
				flag = super.onTouchEvent(event);
			} catch (Exception e) {
			}
		}
		return flag;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		if(mScrollble){
			try {
				flag = super.onInterceptTouchEvent(ev);
			} catch (Exception e) {
			}
		}
		return flag;
	}

	public boolean isCanScrollble() {
		return mScrollble;
	}

	public void setCanScrollble(boolean scrollble) {
		this.mScrollble = scrollble;
	}

}
