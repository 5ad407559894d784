/*
 * Checks that notifyDataSetChanged on a PagerAdapter calls onChanged on an observer added with
 * registerDataSetObserver. The adapter is a minimal one with no pages.
 */
package com.privetix.framework.ui.viewpager;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;
import android.view.View;

import org.junit.Test;

public class PagerAdapterTest {

	@Test
	public void dataChangeReachesRegisteredObservers() {
		PagerAdapter adapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return 0;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		};
		// A one-element array holds the count because the anonymous observer can only capture
		// effectively final locals.
		final int[] changes = new int[1];
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		adapter.notifyDataSetChanged();
		assertEquals(1, changes[0]);
	}
}
