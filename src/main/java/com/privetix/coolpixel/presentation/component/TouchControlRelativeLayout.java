/*
 * RelativeLayout that can block touches to its children: after setTouchAbility(false), every event
 * stops at this layout instead of reaching child views.
 */
package com.privetix.coolpixel.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 
 * Simple relative layout with touch event control ability
 *
 */
public class TouchControlRelativeLayout extends RelativeLayout {

	private boolean touchEnabled = true;

	public void setTouchAbility(boolean able) {
		touchEnabled = able;
	}

	public TouchControlRelativeLayout(Context context) {
		super(context);
	}

	public TouchControlRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchControlRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true mid-gesture also sends the child that held the gesture a cancel event,
		// which ends its gesture.
		return !touchEnabled;
	}

}
