/*
 * Builds GravityButton, SimpleProgressBar and HeaderScrollView from Robolectric attribute sets and
 * checks the values each one reads. It then checks that GravityButton registers an accelerometer
 * listener only while it is attached to a window, and that a drag that only scrolled the list
 * leaves a collapsed header collapsed after its animation time has passed.
 */
package com.privetix.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.coolpixel.R;
import com.privetix.framework.ui.headerScrollView.HeaderScrollView;
import com.privetix.framework.ui.headerScrollView.IScrollableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

/**
 * Each widget built from an XML attribute set that uses the attrs pinned in aplibrary.R, and how it
 * then behaves on screen.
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
		// Unchecking switches to a different drawable object.
		assertFalse(checked == button.getDrawable());

		SimpleProgressBar bar = new SimpleProgressBar(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.progress_drawable, "@drawable/aplib_toast_green").build());
		// The progress drawable becomes the background of the first child's first child.
		assertNotNull(((ViewGroup) bar.getChildAt(0)).getChildAt(0).getBackground());

		HeaderScrollView header = new HeaderScrollView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.header_max_height, "120px")
				.addAttribute(R.attr.header_min_height, "40px")
				.addAttribute(R.attr.header_duration, "300").build());
		assertEquals(120, header.getMaxHeaderHeight());
		assertEquals(40, header.getMinHeaderHeight());
	}

	@Test
	public void gravityButtonWithoutImageDrawsAndWatchesTheSensorOnlyWhileShown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		// Added before the button is attached, so a sensor is there to register with.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		GravityButton button = new GravityButton(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.isChecked, "false").build());
		// Draws with no src or checked image set.
		button.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));

		ViewGroup screen = activity.findViewById(android.R.id.content);
		screen.addView(button);
		// Attaching registers a listener, detaching removes it, and attaching again registers it
		// once more.
		assertFalse(sensors.getListeners().isEmpty());
		screen.removeView(button);
		assertTrue(sensors.getListeners().isEmpty());
		screen.addView(button);
		assertFalse(sensors.getListeners().isEmpty());
	}

	@Test
	public void headerStaysCollapsedWhenADragOnlyScrolledTheList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HeaderScrollView header = new HeaderScrollView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.header_max_height, "120px")
				.addAttribute(R.attr.header_min_height, "40px")
				.addAttribute(R.attr.header_duration, "300").build());
		// A scrollable view that is never at its top.
		class ScrolledList extends View implements IScrollableView {
			ScrolledList() {
				super(activity);
			}

			@Override
			public boolean isAtTop() {
				return false;
			}
		}
		header.setScrollableView(new ScrolledList());
		// Starts at the minimum height of 40, so the header begins collapsed.
		header.setCurrentHeaderHeight(40);

		header.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 50, 0));
		// A 200 px downward drag, from y 50 to 250, while the list is not at its top.
		header.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 250, 0));
		header.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 250, 0));
		// One second is longer than the 300 ms header duration, so any animation has ended before
		// the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(header.isCollapsed());
	}
}
