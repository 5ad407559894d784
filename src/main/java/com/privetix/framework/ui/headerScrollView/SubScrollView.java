/*
 * Lets a ScrollView act as the scrollable content HeaderScrollView checks before resizing its
 * header.
 */
package com.privetix.framework.ui.headerScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SubScrollView extends ScrollView implements IScrollableView
{

	public SubScrollView(Context context)
	{
		this(context, null);
	}
	
	public SubScrollView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public SubScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isAtTop()
	{
		// A zero scroll offset means the top edge is showing.
		return getScrollY() == 0;
	}

}
