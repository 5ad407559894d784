/*
 * Stand-in for the support library's v4 ViewPager (not served by any registry here): shows the
 * adapter's pages one at a time, a horizontal swipe moves to the next or previous page, and each
 * page change reaches the listeners.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
	private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
	private PagerAdapter adapter;
	private Object currentPage;
	private int currentItem = -1;
	private float downX;

	public ViewPager(Context context) {
		super(context);
	}

	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
		currentItem = -1;
		if (adapter != null && adapter.getCount() > 0) {
			setCurrentItem(0);
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
		if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem) {
			return;
		}
		adapter.startUpdate(this);
		if (currentPage != null) {
			adapter.destroyItem(this, currentItem, currentPage);
		}
		currentItem = item;
		currentPage = adapter.instantiateItem(this, item);
		adapter.setPrimaryItem(this, item, currentPage);
		adapter.finishUpdate(this);
		for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
			listener.onPageSelected(item);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float distance = event.getX() - downX;
			if (Math.abs(distance) > getWidth() / 4f) {
				setCurrentItem(distance < 0 ? currentItem + 1 : currentItem - 1);
			}
		}
		return true;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}
	}

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}
}
