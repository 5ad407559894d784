/*
 * Holds display settings for a message alert, and a builder whose Activity and adapter class are
 * supplied by dependency injection. The builder's defaults mirror the alert's own field defaults.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;
import android.view.Gravity;

import com.privetix.framework.beans.msgAlert.IMsgAlertBuilder;

import javax.inject.Inject;

public class MsgAlert {
	private boolean cancelable = true;
	private boolean outsideCancelable = true;
	private int gravity = Gravity.CENTER;
	private int width = -1;
	/**
	 * ARGB color with a partly transparent black.
	 */
	private int backgroundColor = 0xB2000000;
	private int height = -1;
	private int maxWidth = -1;

	/**
	 * Private, so instances can only be made from inside this class.
	 */
	private MsgAlert() {
	}

	/**
	 * 这个 builder 不是线程安全
	 */
	public static class MsgAlertBuilder implements IMsgAlertBuilder {
		/**
		 * Set by MsgAlert$MsgAlertBuilder_MembersInjector, which writes these fields directly.
		 */
		@Inject
		Activity activity;

		@Inject
		Class adapterClass;

		private boolean cancelable = true;
		private boolean outsideCancelable = true;
		private int gravity = Gravity.CENTER;
		private int width = -1;
		private int backgroundColor = 0xB2000000;
		private int height = -1;
		private int maxWidth = -1;

		@Inject
		public MsgAlertBuilder() {

		}
	}
}
