package com.privetix.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.privetix.coolpixel.R;
import com.privetix.framework.ui.headerScrollView.HeaderScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each widget built from an XML attribute set that uses the attrs pinned in aplibrary.R.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetsFromXmlTest {

	@Test
	public void widgetsReadTheirAttributes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		GravityButton button = new GravityButton(activity, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.src, "@drawable/aplib_toast_red")
				.addAttribute(R.attr.imageChecked, "@drawable/aplib_toast_green")
				.addAttribute(R.attr.isChecked, "true").build());
		assertTrue(button.isChecked());
		Drawable checked = button.getDrawable();
		assertNotNull(checked);
		button.setChecked(false);
		assertFalse(checked == button.getDrawable());

		SimpleProgressBar bar = new SimpleProgressBar(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.progress_drawable, "@drawable/aplib_toast_green").build());
		assertNotNull(((ViewGroup) bar.getChildAt(0)).getChildAt(0).getBackground());

		HeaderScrollView header = new HeaderScrollView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.header_max_height, "120px")
				.addAttribute(R.attr.header_min_height, "40px")
				.addAttribute(R.attr.header_duration, "300").build());
		assertEquals(120, header.getMaxHeaderHeight());
		assertEquals(40, header.getMinHeaderHeight());
	}
}
