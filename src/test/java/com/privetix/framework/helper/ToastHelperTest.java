/*
 * Checks ToastHelper through Robolectric's window manager: a success toast adds one full-width
 * view whose text and size come from the call and from ToastHelper.textSize. An error toast shown
 * next replaces that view instead of adding a second one.
 */
package com.privetix.framework.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToastHelperTest {

	@Test
	public void toastShowsFullWidthAndReplacesTheLastOne() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		// Set before the toast is shown; the text size assertion expects this value.
		ToastHelper.textSize = 30;

		ToastHelper.showSuccess(app, "saved");
		shadowOf(Looper.getMainLooper()).idle();
		List<View> views = windowManager.getViews();
		assertEquals(1, views.size());
		TextView text = findText(views.get(0));
		assertEquals("saved", text.getText().toString());
		assertEquals(30f, text.getTextSize(), 0.01f);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ((WindowManager.LayoutParams) views.get(0).getLayoutParams()).width);

		ToastHelper.showError(app, "failed");
		shadowOf(Looper.getMainLooper()).idle();
		views = windowManager.getViews();
		// Still one view: the error toast took the place of the success toast.
		assertEquals(1, views.size());
		assertEquals("failed", findText(views.get(0)).getText().toString());
	}

	/**
	 * Depth-first search that returns the first TextView, or null if a group has none; any view
	 * that is not a TextView is treated as a ViewGroup.
	 */
	private static TextView findText(View view) {
		if (view instanceof TextView) {
			return (TextView) view;
		}
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++) {
			TextView found = findText(group.getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
