/*
 * Concrete message-alert adapter that inflates the message-alert layout and binds its title,
 * message and three buttons to the fields that AbsMsgAlertAdapter.onShow fills in.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.aplibrary.R;

public class MsgAlertAdapter extends AbsMsgAlertAdapter {

	@SuppressLint("InflateParams")
	@Override
	protected View createView(Context context) {
		// Clones the inflater for the given context, so the inflated views use that context.
		LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(
				context);

		// Inflated with no parent and not attached; the lint warning about a null root is
		// suppressed for that reason.
		View body = inflater.inflate(R.layout.privetix_msgalert, null, false);
		yesButton = (Button) body.findViewById(R.id.btn_yes);
		noButton = (Button) body.findViewById(R.id.btn_no);
		cancelButton = (Button) body.findViewById(R.id.btn_cancel);
		titleView = (TextView) body.findViewById(R.id.txt_title);
		messageView = (TextView) body.findViewById(R.id.txt_message);
		return body;
	}
}
