/*
 * Shows a short, full-width toast at the top center with white text on a green or red background.
 * showSuccess and showError move to the UI thread through ThreadHelper and call showToast, which
 * first dismisses the toast held in the static fields, so only one is shown at a time.
 */
package com.privetix.framework.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.privetix.aplibrary.R;
import com.github.johnpersano.supertoasts.SuperToast;

public class ToastHelper {

	private static Toast toast = null;
	private static SuperToast superToast = null;
	public static int textSize;

	public static void showSuccess(final Context context, final CharSequence text) {
		// A null context shows nothing and posts no work.
		if (context != null) {
		    ThreadHelper.runOnUiThread(new Runnable() {
				public void run() {
				    showToast(context, text, R.drawable.aplib_toast_green);
				}
			});
		}
	}

	public static void showError(final Context context, final CharSequence text) {
		if (context != null) {
		    ThreadHelper.runOnUiThread(new Runnable() {
				public void run() {
					showToast(context, text, R.drawable.aplib_toast_red);
				}
			});
		}
	}

	static void showToast(Context context, CharSequence text, int res) {
	    cancel();

		superToast = new SuperToast(context);
		superToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		superToast.setDuration(SuperToast.Duration.SHORT);
		superToast.setBackground(res);
		superToast.setTextColor(Color.WHITE);
		superToast.setText(text);
		superToast.setTextSize(textSize);
		superToast.show();
		// Changed after show() is called; it makes the toast span the full width.
		superToast.getWindowManagerParams().width = WindowManager.LayoutParams.FILL_PARENT;
	}


	public static void cancel() {
		// A toast that has already stopped showing is not dismissed, and the field keeps pointing
		// to it until the next showToast replaces it.
		if(superToast != null && superToast.isShowing()) {
			superToast.dismiss();
			superToast = null;
		}

		if(toast != null){
			toast.cancel();
			toast = null;
		}
	}


	
}
