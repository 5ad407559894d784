package com.privetix.framework.ui.viewpager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 适配器
 * 
 */
public abstract class PagerAdapter {
	/**
	 * Holds the observers registered through register and unregisterDataSetObserver.
	 */
	private DataSetObservable mObservable = new DataSetObservable();

	/**
	 * Return the number of views available.
	 */
	public abstract int getCount();

	/**
	 * Called when a change in the shown pages is going to start being made.
	 * 
	 * @param container
	 *            ViewPager
	 */
	public void startUpdate(ViewGroup container) {
		// Each ViewGroup overload forwards to its View overload, so a subclass may override either
		// form.
		startUpdate((View) container);
	}

	public void startUpdate(View container) {
	}

	/**
	 * 返回一个页面对象，用于表示指定的viewpager对象
	 * 
	 * @param container
	 *            ViewPager
	 * @param position
	 *            页面位置
	 * @return Returns an Object representing the new page. This does not need
	 *         to be a View, but can be some other container of the page.
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		// Forwards to the View form, which throws unless overridden, so every subclass has to
		// supply one of the two.
		return instantiateItem((View) container, position);
	}

	/**
	 * 返回一个页面对象，用于表示指定的viewpager对象
	 * 
	 * @param container
	 *            View层
	 * @param position
	 *            页面位置
	 * @return Returns an Object representing the new page. This does not need
	 *         to be a View, but can be some other container of the page.
	 */
	public Object instantiateItem(View container, int position) {
		// Reached only when neither instantiateItem overload is overridden.
		throw new UnsupportedOperationException(
				"Required method instantiateItem was not overridden");
	}

	/**
	 * Remove a page for the given position. The adapter is responsible for
	 * removing the view from its container, although it only must ensure this
	 * is done by the time it returns from finishUpdate(ViewGroup).
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Forwards to the View form, which throws unless overridden.
		destroyItem((View) container, position, object);
	}

	/**
	 * @param container
	 *            View
	 * @param position
	 *            页面位置
	 * @param object
	 *            对象
	 */
	public void destroyItem(View container, int position, Object object) {
		// Reached only when neither destroyItem overload is overridden.
		throw new UnsupportedOperationException(
				"Required method destroyItem was not overridden");
	}

	/**
	 * Called to inform the adapter of which item is currently considered to be
	 * the "primary", that is the one show to the user as the current page.
	 */
	@SuppressWarnings("UnusedDeclaration")
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Forwards to the View form, which does nothing by default.
		setPrimaryItem((View) container, position, object);
	}

	/**
	 * Called to inform the adapter of which item is currently considered to be
	 * the "primary", that is the one show to the user as the current page.
	 */
	public void setPrimaryItem(View container, int position, Object object) {
	}

	/**
	 * Called when the a change in the shown pages has been completed. At this
	 * point you must ensure that all of the pages have actually been added or
	 * removed from the container as appropriate.
	 */
	public void finishUpdate(ViewGroup container) {
		// Forwards to the View form, which does nothing by default.
		finishUpdate((View) container);
	}

	/**
	 * Called when the a change in the shown pages has been completed. At this
	 * point you must ensure that all of the pages have actually been added or
	 * removed from the container as appropriate.
	 */
	public void finishUpdate(View container) {
	}

	/**
	 * Return true if the value returned from instantiateItem(ViewGroup, int)
	 * is the same object as the view.
	 */
	public abstract boolean isViewFromObject(View view, Object object);

	/**
	 * Save any instance state associated with this adapter and its pages.
	 * 
	 * @see {@link Parcelable}
	 */
	public Parcelable saveState() {
		// By default there is no state to save, so restoreState receives null.
		return null;
	}

	/**
	 * Restore any instance state associated with this adapter and its pages.
	 * 
	 * @see {@link Parcelable}
	 */
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * 返回要显示的Item的位置
	 * 
	 * @return 默认 -1，表示这个Item不改变
	 */
	public int getItemPosition(Object object) {
		// Return -1 to report the page as unchanged. Override this to move or drop pages after a
		// data change.
		return -1;
	}

	/**
	 * 数据改变后调用，通知已注册的监听器。
	 */
	public void notifyDataSetChanged() {
		mObservable.notifyChanged();
	}

	/**
	 * 注册数据集改变监听器。
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	/**
	 * 注销数据集改变监听器。
	 */
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}

	/**
	 * 返回每个页面的宽度。默认1.0f,占满全屏.
	 * 
	 * @param position
	 *            页面位置
	 */
	public float getPageWidth(int position) {
		// 1.0 is the full width of the pager. Smaller values let several pages show side by side.
		return 1.f;
	}
}
