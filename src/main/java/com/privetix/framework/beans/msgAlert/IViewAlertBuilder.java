/*
 * Fluent contract for configuring a view-based alert. Each setter returns the builder so calls can
 * be chained, and build() produces the IViewAlert. In ViewAlert.ViewAlertBuilder, build() also
 * resets every setting to its default, so settings must be applied again before each build.
 */
package com.privetix.framework.beans.msgAlert;

import android.view.View;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.IViewAlertListener;

public interface IViewAlertBuilder {
	IViewAlertBuilder setCancelable(boolean cancelable);

	IViewAlertBuilder setGravity(int gravity);

	IViewAlertBuilder setContentView(View view, int width, int height);

	IViewAlertBuilder setFootView(View view, int width, int height);

	IViewAlertBuilder setOutsideCancelable(boolean cancelable);

	IViewAlertBuilder setListener(IViewAlertListener listener);

	/**
	 * In ViewAlertBuilder all three flags default to true; they become the vYes, vNo and vCancel
	 * options read by AbsViewAlertAdapter.
	 */
	IViewAlertBuilder setButtonsVisible(boolean yes, boolean no, boolean cancel);

	IViewAlertBuilder setMessage(String message);

	IViewAlertBuilder setTitle(String title);

	IViewAlertBuilder setYesText(String text);

	IViewAlertBuilder setNoText(String text);

	IViewAlertBuilder setCancelText(String text);

	IViewAlert build();
}
