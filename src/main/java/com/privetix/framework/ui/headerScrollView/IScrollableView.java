package com.privetix.framework.ui.headerScrollView;

/**
 * Lets the header view know whether a drag should move the header or scroll the content.
 */
public interface IScrollableView
{
	/**
	 * @return true if the content view is scrolled to its top
	 */
	public boolean isAtTop();
}
