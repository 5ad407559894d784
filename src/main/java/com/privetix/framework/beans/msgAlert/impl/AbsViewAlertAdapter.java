/*
 * Base adapter for an alert that shows a title, message and three buttons above caller-supplied
 * content and footer layouts. Unlike AbsMsgAlertAdapter, yes and no report their result
 * immediately without dismissing, so the listener side (ViewAlert) decides whether the alert
 * closes. Cancel dismisses, and onHidden then reports 0. A "reset" bundle sets the result back to
 * 0 when the listener keeps the alert open.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.framework.tools.customAlert.CustomAlertAdapter;
import com.privetix.framework.utils.StringUtil;

public abstract class AbsViewAlertAdapter extends CustomAlertAdapter {
	protected RelativeLayout contentLayout;
	protected RelativeLayout footLayout;
	protected Button yesButton;
	protected Button noButton;
	protected Button cancelButton;
	protected TextView messageView;
	protected TextView titleView;
	protected int result = 0;

	/**
	 * Package-private so ViewAlert can insert its content and footer views after the adapter has
	 * been created.
	 */
	RelativeLayout getContentLayout() {
		return contentLayout;
	}

	RelativeLayout getFootLayout() {
		return footLayout;
	}

	@Override
	protected void onShow(Bundle options, Activity activity) {
		String yes = options.getString("yes");
		String no = options.getString("no");
		String cancel = options.getString("cancel");
		String title = options.getString("title");
		String message = options.getString("message");

		// Missing visibility flags default to true, so all three buttons show unless a flag says
		// otherwise.
		boolean vYes = options.getBoolean("vYes", true);
		boolean vNo = options.getBoolean("vNo", true);
		boolean vCancel = options.getBoolean("vCancel", true);

		// A null label keeps whatever text the inflated layout gives the button.
		if (yes != null) {
			this.yesButton.setText(yes);
		}

		if (no != null) {
			this.noButton.setText(no);
		}

		if (cancel != null) {
			this.cancelButton.setText(cancel);
		}

		if (!StringUtil.isNullOrEmpty(title)) {
			this.titleView.setText(Html.fromHtml(title));
		} else {
			this.titleView.setVisibility(View.GONE);
		}

		// A null message hides the message view; any non-null value is parsed as HTML.
		if (message == null) {
			this.messageView.setVisibility(View.GONE);
		} else {
			this.messageView.setVisibility(View.VISIBLE);
			this.messageView.setText(Html.fromHtml(message));
		}

		if (vYes) {
			this.yesButton.setVisibility(View.VISIBLE);
		} else {
			this.yesButton.setVisibility(View.GONE);
		}

		if (vNo) {
			this.noButton.setVisibility(View.VISIBLE);
		} else {
			this.noButton.setVisibility(View.GONE);
		}

		if (vCancel) {
			this.cancelButton.setVisibility(View.VISIBLE);
		} else {
			this.cancelButton.setVisibility(View.GONE);
		}

		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbsViewAlertAdapter.this.result = 1;
				// Reports 1 without dismissing; ViewAlert's listener either dismisses the adapter
				// or sends a reset.
				AbsViewAlertAdapter.this.finishWithResult();
			}
		});
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbsViewAlertAdapter.this.result = 2;
				AbsViewAlertAdapter.this.finishWithResult();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbsViewAlertAdapter.this.result = 0;
				AbsViewAlertAdapter.this.dismiss();
			}
		});
	}

	/**
	 * Sends the current result to the listener under "result"; final so subclasses cannot change
	 * the reporting format.
	 */
	final void finishWithResult() {
		Bundle bundle = new Bundle();
		bundle.putInt("result", result);
		notifyListener(bundle);
	}

	/**
	 * Only result 0 is reported here, because yes and no have already reported through
	 * finishWithResult. For example, after yes the result is 1 and the hide reports nothing more;
	 * after a reset it is 0, so a later hide reports cancel.
	 */
	@Override
	protected void onHidden() {
		if (result == 0) {
			finishWithResult();
		}
	}

	/**
	 * ViewAlert sends reset=true when its listener refuses to close. Clearing the result to 0
	 * makes the next hide count as a cancel.
	 */
	@Override
	public void onBundleReceived(Bundle bundle) {
		if (bundle.getBoolean("reset")) {
			this.result = 0;
		}
	}
}
