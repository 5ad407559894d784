/*
 * Tests ViewAlert as built by its builder on a plain Activity. The first test sends clicks on the
 * yes, no and cancel buttons through a MsgAlertListener that records the order of its callbacks;
 * each callback's return value decides whether the dialog closes. The second test shows one alert
 * twice, with its own content and foot views, and checks that both views end up in the newest
 * dialog's window.
 */
package com.privetix.framework.beans.msgAlert.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.aplibrary.R;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewAlertTest {

	@Test
	public void buttonsReachTheListenerWhichDecidesTheClose() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> calls = new ArrayList<>();
		// Each callback records its button: per the assertions below, yes reaches canShow and no
		// reaches canDismiss. The value returned decides whether the click closes the dialog.
		MsgAlertListener listener = new MsgAlertListener() {
			@Override
			public boolean canShow(IViewAlert alert) {
				calls.add("yes");
				return true;
			}

			@Override
			public boolean canDismiss(IViewAlert alert) {
				calls.add("no");
				return false;
			}

			@Override
			public void onDismiss(IViewAlert alert) {
				calls.add("cancel");
			}
		};

		new ViewAlert.ViewAlertBuilder(activity).setTitle("Title").setMessage("Message").setYesText("OK")
				.setListener(listener).build().show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		assertTrue(dialog.isShowing());
		assertEquals("Message", ((TextView) root.findViewById(R.id.txt_message)).getText().toString());
		assertEquals("OK", ((TextView) root.findViewById(R.id.btn_yes)).getText().toString());

		// the listener refuses "no", so the alert stays; "yes" closes it without a later cancel report
		root.findViewById(R.id.btn_no).performClick();
		// Runs any posted dismiss before the dialog's state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		root.findViewById(R.id.btn_yes).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// No "cancel" entry: closing through yes does not call onDismiss.
		assertEquals(Arrays.asList("no", "yes"), calls);

		// No yes text is set here; the cancel button below closes the dialog and reports
		// onDismiss.
		new ViewAlert.ViewAlertBuilder(activity).setMessage("Again").setListener(listener).build().show();
		Dialog second = ShadowDialog.getLatestDialog();
		second.getWindow().getDecorView().findViewById(R.id.btn_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(second.isShowing());
		assertEquals(Arrays.asList("no", "yes", "cancel"), calls);
	}

	@Test
	public void contentAndFootViewsMoveToAnAlertShownAgain() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView content = new TextView(activity);
		TextView foot = new TextView(activity);
		IViewAlert alert = new ViewAlert.ViewAlertBuilder(activity).setMessage("Twice")
				.setContentView(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setFootView(foot, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
		alert.show();
		// The second show has to move both views out of the first dialog's tree; a view that still
		// has a parent cannot be added to another one.
		alert.show();
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Both views now hang under the latest dialog's decor view.
		assertSame(root, content.getRootView());
		assertSame(root, foot.getRootView());
	}
}
