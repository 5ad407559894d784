/*
 * Base adapter for a plain message alert: onShow fills the title, message and up to three buttons
 * from an options Bundle, and each button records a result code and dismisses the alert. onHidden
 * then reports that code to the listener. The view fields are assigned by the subclass's
 * createView, as in MsgAlertAdapter, and must be non-null when onShow runs.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.framework.tools.customAlert.CustomAlertAdapter;
import com.privetix.framework.utils.StringUtil;

public abstract class AbsMsgAlertAdapter extends CustomAlertAdapter {
	protected TextView messageView;
	protected TextView titleView;
	protected Button yesButton;
	protected Button noButton;
	protected Button cancelButton;
	/**
	 * Result codes: 1 is yes, 2 is no, 0 is cancel; 0 is also what is reported if the alert is
	 * hidden without a button press.
	 */
	protected int result = 0;

	@Override
	protected void onShow(Bundle options, Activity activity) {
		String yes = options.getString("yes");
		String no = options.getString("no");
		String cancel = options.getString("cancel");
		String title = options.getString("title");
		String message = options.getString("message");

		// A missing label hides its button entirely; a present label both shows the button and
		// replaces its text.
		if (yes == null) {
			this.yesButton.setVisibility(View.GONE);
		} else {
			this.yesButton.setVisibility(View.VISIBLE);
			this.yesButton.setText(yes);
		}

		if (no == null) {
			this.noButton.setVisibility(View.GONE);
		} else {
			this.noButton.setVisibility(View.VISIBLE);
			this.noButton.setText(no);
		}

		if (cancel == null) {
			this.cancelButton.setVisibility(View.GONE);
		} else {
			this.cancelButton.setVisibility(View.VISIBLE);
			this.cancelButton.setText(cancel);
		}

		// Title text is parsed as HTML, and a null or empty title collapses the title view.
		if (!StringUtil.isNullOrEmpty(title)) {
			this.titleView.setText(Html.fromHtml(title));
			this.titleView.setVisibility(View.VISIBLE);
		} else {
			this.titleView.setVisibility(View.GONE);
		}

		this.messageView.setText(Html.fromHtml(message));

		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result is stored before dismiss() so that onHidden, which reads it, reports
				// the pressed button.
				AbsMsgAlertAdapter.this.result = 1;
				AbsMsgAlertAdapter.this.dismiss();
			}
		});
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbsMsgAlertAdapter.this.result = 2;
				AbsMsgAlertAdapter.this.dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbsMsgAlertAdapter.this.result = 0;
				AbsMsgAlertAdapter.this.dismiss();
			}
		});
	}

	/**
	 * Reports the stored result under the key "result" through notifyListener.
	 */
	@Override
	protected void onHidden() {
		Bundle bundle = new Bundle();
		bundle.putInt("result", result);
		notifyListener(bundle);
	}
}
