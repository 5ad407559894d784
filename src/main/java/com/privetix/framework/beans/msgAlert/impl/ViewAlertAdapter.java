/*
 * Concrete view-alert adapter that inflates the view-alert layout and binds the buttons, title,
 * message and the two container layouts used by AbsViewAlertAdapter and ViewAlert.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aplibrary.R;

public class ViewAlertAdapter extends AbsViewAlertAdapter {

	@SuppressLint("InflateParams")
	@Override
	protected View createView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(
				context);

		// Inflated without a parent, hence the suppressed lint warning; the adapter's caller
		// decides where the view is placed.
		View body = inflater.inflate(R.layout.privetix_viewalert, null, false);
		yesButton = (Button) body.findViewById(R.id.btn_yes);
		noButton = (Button) body.findViewById(R.id.btn_no);
		cancelButton = (Button) body.findViewById(R.id.btn_cancel);
		titleView = (TextView) body.findViewById(R.id.txt_title);
		messageView = (TextView) body.findViewById(R.id.txt_message);
		// ViewAlert.show() adds its content and footer views into these two layouts, or hides them
		// when no view was set.
		contentLayout = (RelativeLayout) body.findViewById(R.id.view_content);
		footLayout = (RelativeLayout) body.findViewById(R.id.view_foot);
		return body;
	}
}
