/*
 * Configures and shows an alert built from a title, message, three buttons and optional
 * caller-supplied content and footer views. ViewAlertBuilder collects settings, copies them into a
 * new ViewAlert when built, and then resets itself to defaults. show() packs the texts and button
 * flags into a Bundle for ViewAlertAdapter, builds a CustomAlert, creates the adapter, and then
 * inserts the content and footer views into the adapter's layouts. Button results come back to
 * CCustomAlertListener. It asks the IViewAlertListener whether to close, then either dismisses the
 * adapter or tells it to reset its result.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.IViewAlertListener;
import com.privetix.framework.tools.customAlert.CustomAlert;
import com.privetix.framework.tools.customAlert.interf.ICustomAlertListener;

public class ViewAlert implements IViewAlert {

	private View contentView;
	private View footView;
	private boolean showYes = true;
	private boolean showNo = true;
	private boolean showCancel = true;
	/**
	 * -1 means no resource; show() uses this value only when it is greater than 0.
	 */
	private int backgroundResId = -1;
	private Drawable backgroundDrawable;
	/**
	 * Used only when there is neither a drawable nor a positive resource id.
	 */
	private int backgroundColor = 0xB2000000;
	private String message;
	private String title;
	private String yesText;
	private String noText;
	private String cancelText;
	private IViewAlertListener listener;
	/**
	 * Always ViewAlertAdapter when the alert is built through ViewAlertBuilder; show() casts the
	 * created adapter to that type.
	 */
	private Class<? extends AbsViewAlertAdapter> adapterClass;
	private boolean cancelable = true;
	private boolean outsideCancelable = true;
	private int gravity = Gravity.CENTER;
	/**
	 * Size of the alert window itself; contentWidth and the fields below are the layout sizes of
	 * the inserted views.
	 */
	private int width = ViewGroup.LayoutParams.MATCH_PARENT;
	private int height = ViewGroup.LayoutParams.MATCH_PARENT;
	private int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int footWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int footHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**
	 * Passed to CustomAlert's outsideTouchable option in show().
	 */
	private boolean keepAlive = false;
	private Activity activity;
	private Context context;
	/**
	 * Replaced on every show(), so each shown alert has its own adapter reference.
	 */
	private CCustomAlertListener alertListener;

	/**
	 * Turns the adapter's result bundle into IViewAlertListener calls and decides whether the
	 * adapter closes.
	 */
	private class CCustomAlertListener implements ICustomAlertListener {
		/**
		 * Set by show() right after the adapter is created, and cleared once it has been
		 * dismissed.
		 */
		ViewAlertAdapter adapter;

		@Override
		public void onResult(Bundle result) {
			int clickType = result.getInt("result");
			// With no listener this stays true, so yes and no close the alert.
			boolean canDismiss = true;

			if (listener != null) {
				// Code 0 arrives after cancel or a plain hide, when the adapter is already going
				// away, so the listener is only told of the dismissal.
				if (clickType == 0) {
					canDismiss = true;
					listener.onDismiss(ViewAlert.this);
				} else if (clickType == 1) {
					// For yes (1) the listener's canShow answer decides whether to close; for no
					// (2) its canDismiss answer decides.
					canDismiss = listener.canShow(ViewAlert.this);
				} else if (clickType == 2) {
					canDismiss = listener.canDismiss(ViewAlert.this);
				}
			}

			// Code 0 is excluded because the alert has already closed. The null check skips
			// results that arrive after the adapter was dismissed and cleared.
			if (clickType != 0 && adapter != null) {
				if (canDismiss) {
					adapter.dismiss();
					adapter = null;
				} else {
					// Keeping the alert open: the reset puts the adapter's result back to 0. For
					// example, if canShow returns false, the alert stays up, and a later back-out
					// reports 0 and reaches onDismiss.
					Bundle options = new Bundle();
					options.putBoolean("reset", true);
					adapter.onBundleReceived(options);
				}
			}
		}
	}

	private ViewAlert() {
	}

	/**
	 * Only ViewAlertBuilder.createAlert calls this constructor.
	 */
	private ViewAlert(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * 这个 builder 不是线程安全
	 */
	public static class ViewAlertBuilder implements IViewAlertBuilder {

		private View contentView;
		private View footView;
		private boolean showYes = true;
		private boolean showNo = true;
		private boolean showCancel = true;
		private Drawable backgroundDrawable;
		private int backgroundResId = -1;
		private int backgroundColor = 0xB2000000;
		private String title;
		private String message;
		private String yesText;
		private String noText;
		private String cancelText;
		private IViewAlertListener listener;
		private boolean cancelable = true;
		private boolean outsideCancelable = true;
		private int gravity = Gravity.CENTER;
		private int width = ViewGroup.LayoutParams.MATCH_PARENT;
		private int height = ViewGroup.LayoutParams.MATCH_PARENT;
		private int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		private int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		private boolean keepAlive;
		private int footWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		private int footHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		private Activity activity;
		private Context context;

		/**
		 * These interface methods delegate to the public setters below, which return
		 * ViewAlertBuilder so chained calls keep the concrete type.
		 */
		@Override
		public IViewAlertBuilder setGravity(int gravity) {
			return setGravityValue(gravity);
		}

		@Override
		public IViewAlertBuilder setContentView(View view, int width, int height) {
			return setContentViewParams(view, width, height);
		}

		@Override
		public IViewAlertBuilder setListener(IViewAlertListener listener) {
			return setAlertListener(listener);
		}

		@Override
		public IViewAlertBuilder setTitle(String title) {
			return setTitleText(title);
		}

		@Override
		public IViewAlertBuilder setCancelable(boolean cancelable) {
			return setCancelableFlag(cancelable);
		}

		@Override
		public IViewAlertBuilder setButtonsVisible(boolean yes, boolean no,
				boolean cancel) {
			return setButtonVisibilityFlags(yes, no, cancel);
		}

		@Override
		public IViewAlert build() {
			return createAlert();
		}

		@Override
		public IViewAlertBuilder setFootView(View view, int width, int height) {
			return setFootViewParams(view, width, height);
		}

		@Override
		public IViewAlertBuilder setMessage(String message) {
			return setMessageText(message);
		}

		@Override
		public IViewAlertBuilder setOutsideCancelable(boolean cancelable) {
			return setOutsideCancelableFlag(cancelable);
		}

		@Override
		public IViewAlertBuilder setYesText(String text) {
			return setYesButtonText(text);
		}

		@Override
		public IViewAlertBuilder setNoText(String text) {
			return setNoButtonText(text);
		}

		@Override
		public IViewAlertBuilder setCancelText(String text) {
			return setCancelButtonText(text);
		}

		/**
		 * The Activity also serves as the Context handed to CustomAlert.
		 */
		public ViewAlertBuilder(Activity activity) {
			this.activity = activity;
			context = activity;
		}

		/**
		 * Copies every setting into a new alert, with the adapter class fixed to
		 * ViewAlertBuilder's ViewAlertAdapter, and then clears the builder. View and drawable
		 * references are shared with the alert, not copied.
		 */
		public ViewAlert createAlert() {
			ViewAlert alert = new ViewAlert(activity, context);
			alert.title = title;
			alert.message = message;
			alert.yesText = yesText;
			alert.noText = noText;
			alert.cancelText = cancelText;
			alert.listener = listener;
			alert.adapterClass = ViewAlertAdapter.class;
			alert.outsideCancelable = outsideCancelable;
			alert.cancelable = cancelable;
			alert.gravity = gravity;
			alert.backgroundDrawable = backgroundDrawable;
			alert.backgroundResId = backgroundResId;
			alert.backgroundColor = backgroundColor;
			alert.width = width;
			alert.height = height;
			alert.showYes = showYes;
			alert.showNo = showNo;
			alert.showCancel = showCancel;
			alert.contentView = contentView;
			alert.footView = footView;
			alert.contentWidth = contentWidth;
			alert.contentHeight = contentHeight;
			alert.footWidth = footWidth;
			alert.footHeight = footHeight;
			alert.keepAlive = keepAlive;
			// Must run after the copies above. For example, setTitle("A").build() followed by
			// build() gives a second alert with a null title.
			reset();
			return alert;
		}

		public ViewAlertBuilder setTitleText(String value) {
			this.title = value;
			return this;
		}

		public ViewAlertBuilder setYesButtonText(String value) {
			this.yesText = value;
			return this;
		}

		public ViewAlertBuilder setNoButtonText(String value) {
			this.noText = value;
			return this;
		}

		public ViewAlertBuilder setCancelButtonText(String value) {
			this.cancelText = value;
			return this;
		}

		public ViewAlertBuilder setAlertListener(IViewAlertListener value) {
			this.listener = value;
			return this;
		}

		public ViewAlertBuilder setCancelableFlag(final boolean value) {
			this.cancelable = value;
			return this;
		}

		public ViewAlertBuilder setOutsideCancelableFlag(final boolean value) {
			this.outsideCancelable = value;
			return this;
		}

		public ViewAlertBuilder setGravityValue(final int value) {
			this.gravity = value;
			return this;
		}

		/**
		 * Restores the same values as the field initializers, so a reused builder behaves like a
		 * new one.
		 */
		private void reset() {
			this.title = this.message = null;
			this.yesText = this.noText = this.cancelText = null;
			listener = null;
			// Both cancel flags return to their initial default of true.
			cancelable = outsideCancelable = true;
			gravity = Gravity.CENTER;
			this.backgroundDrawable = null;
			this.backgroundResId = -1;
			this.backgroundColor = 0xB2000000;
			this.width = this.height = ViewGroup.LayoutParams.MATCH_PARENT;
			showYes = true;
			showNo = true;
			showCancel = true;
			this.contentView = null;
			this.footView = null;
			this.footWidth = this.footHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
			this.contentWidth = this.contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
			this.keepAlive = false;
		}

		/**
		 * Width and height are later passed to addView as layout sizes, for example WRAP_CONTENT
		 * or a pixel value.
		 */
		public ViewAlertBuilder setContentViewParams(View view, int width,
				int height) {
			this.contentView = view;
			this.contentWidth = width;
			this.contentHeight = height;
			return this;
		}

		public ViewAlertBuilder setFootViewParams(View view, int width,
				int height) {
			this.footView = view;
			this.footWidth = width;
			this.footHeight = height;
			return this;
		}

		/**
		 * These flags become vYes, vNo and vCancel; a hidden button cannot send its result code.
		 */
		public ViewAlertBuilder setButtonVisibilityFlags(boolean yes,
				boolean no, boolean cancel) {
			this.showYes = yes;
			this.showNo = no;
			this.showCancel = cancel;
			return this;
		}

		public ViewAlertBuilder setMessageText(String value) {
			this.message = value;
			return this;
		}
	}

	/**
	 * Builds and shows the alert with the stored settings.
	 */
	@Override
	public void show() {
		// Null texts are stored as null; the adapter then keeps its layout's button text and hides
		// a null message.
		Bundle bundle = new Bundle();
		bundle.putString("yes", yesText);
		bundle.putString("no", noText);
		bundle.putString("cancel", cancelText);
		bundle.putString("title", title);
		bundle.putString("message", message);
		bundle.putBoolean("vYes", showYes);
		bundle.putBoolean("vNo", showNo);
		bundle.putBoolean("vCancel", showCancel);

		// A new listener per call keeps the adapter reference of an earlier show from being
		// reused.
		this.alertListener = new CCustomAlertListener();

		// outsideCancelable is passed to focusable and keepAlive to outsideTouchable; cancelable,
		// gravity and the window size pass through unchanged.
		CustomAlert.Builder builder = CustomAlert.builder(this.activity,
				this.context).adapter(this.adapterClass).bundle(bundle)
				.focusable(this.outsideCancelable).cancelable(this.cancelable)
				.outsideTouchable(this.keepAlive).listener(this.alertListener)
				.gravity(this.gravity).width(this.width).height(this.height);

		// Background precedence is drawable, then a resource id above 0, then color. With the
		// defaults (no drawable, id -1) the color 0xB2000000 is used.
		if (backgroundDrawable != null) {
			builder.background(backgroundDrawable);
		} else {
			if (backgroundResId > 0) {
				builder.backgroundResource(backgroundResId);
			} else {
				builder.backgroundColor(backgroundColor);
			}
		}

		CustomAlert alert = builder.build();
		
		// The cast holds because adapterClass is ViewAlertAdapter. The adapter must exist before
		// its content and footer layouts can be filled.
		alertListener.adapter = (ViewAlertAdapter) alert.createAlert();

		// Views are added after the adapter is created, because its layouts exist only after
		// inflation.
		// A view shown before still sits in the earlier alert's layout, so it leaves that first.
		if (contentView != null) {
			if (contentView.getParent() != null)
				((ViewGroup) contentView.getParent()).removeView(contentView);
			// Added with the sizes given to setContentView, which default to WRAP_CONTENT.
			alertListener.adapter.getContentLayout().addView(contentView,
					contentWidth, contentHeight);
		} else {
			// GONE rather than left empty, so an absent view takes no space in the alert.
			alertListener.adapter.getContentLayout().setVisibility(View.GONE);
		}

		// Same handling as the content view: detach from any earlier parent, then add with the
		// footer sizes or hide the footer layout.
		if (footView != null) {
			if (footView.getParent() != null)
				((ViewGroup) footView.getParent()).removeView(footView);
			alertListener.adapter.getFootLayout().addView(footView, footWidth,
					footHeight);
		} else {
			alertListener.adapter.getFootLayout().setVisibility(View.GONE);

		}

	}
}
