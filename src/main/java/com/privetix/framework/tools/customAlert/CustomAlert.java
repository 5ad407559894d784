/*
 * Shows a dialog whose content is a CustomAlertAdapter subclass. Builder gathers the activity,
 * context, adapter class, options and background, and build() copies them. createAlert()
 * instantiates the adapter, wraps its view in a PopView and shows it. The adapter gets the PopView
 * and the listener, so it can dismiss itself and report results, and its onHidden runs when the
 * PopView hides. Each createAlert() call makes a new adapter and a new PopView.
 */
package com.privetix.framework.tools.customAlert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.privetix.framework.tools.customAlert.interf.ICustomAlertListener;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.tools.popview.interf.IOnHidenListener;

/**
 * Full-screen dimmed dialog, a PopView, that shows the view of a CustomAlertAdapter.
 */
public class CustomAlert {
	private Activity activity;
	private Context context;
	private Class<? extends CustomAlertAdapter> adapterClass;
	private Bundle bundle;
	private boolean focusable;
	private boolean cancelable;
	private ICustomAlertListener listener;
	private int gravity;
	private int width;
	private int height;
	private Drawable backgroundDrawable;
	private int backgroundResId;
	private int backgroundColor;

	private CustomAlert(Builder builder) {
		this.activity = builder.activity;
		this.context = builder.context;
		this.adapterClass = builder.adapterClass;
		this.bundle = builder.bundle;
		this.focusable = builder.focusable;
		this.cancelable = builder.cancelable;
		this.listener = builder.listener;
		this.gravity = builder.gravity;
		this.width = builder.width;
		this.height = builder.height;
		this.backgroundDrawable = builder.backgroundDrawable;
		this.backgroundResId = builder.backgroundResId;
		this.backgroundColor = builder.backgroundColor;
	}

	/**
	 * The context creates the adapter's view; the activity goes to PopView.create and onShow.
	 */
	public static Builder builder(Activity activity, Context context) {
		return new Builder(activity, context);
	}

	/**
	 * 创建适配器及其视图并显示, 立即返回适配器
	 */
	public CustomAlertAdapter createAlert() {
		final CustomAlertAdapter adapter;
		try {
			// The adapter class needs an accessible no-argument constructor; any failure,
			// including an adapter class never set, surfaces as IllegalStateException.
			adapter = adapterClass.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Set before createView and onShow, so the adapter can notify its listener from either.
		adapter.listener = listener;
		// PopView shows the view in a dimmed full-screen window; focusable: a tap on the dimmed
		// area outside the content closes the alert
		PopView.Builder builder = new PopView.Builder().contentView(adapter.createView(context))
				.dismissOnClick(focusable).cancelable(cancelable).gravity(gravity)
				.contentWidth(width).contentHeight(height)
				.onHidenListener(new IOnHidenListener() {
					@Override
					public void onHiden() {
						// Bound to this adapter instance, so each shown alert gets its own hide
						// callback.
						adapter.onHidden();
					}
				});
		// Order is drawable, then a positive resource id, then the color; with the defaults (null
		// and -1) the color 0xB2000000 is used.
		if (backgroundDrawable != null) {
			builder.backgroundDrawable(backgroundDrawable);
		} else if (backgroundResId > 0) {
			builder.backgroundResId(backgroundResId);
		} else {
			builder.backgroundColor(backgroundColor);
		}
		// popView is set before onShow, so onShow may already call dismiss().
		adapter.popView = builder.create(activity, context).show();
		// A null bundle becomes an empty one, so onShow never receives null.
		adapter.onShow(bundle == null ? new Bundle() : bundle, activity);
		// Returns as soon as the alert is shown; results arrive later through the listener.
		return adapter;
	}

	public static class Builder {
		private Activity activity;
		private Context context;
		private Class<? extends CustomAlertAdapter> adapterClass;
		private Bundle bundle;
		private boolean focusable = false;
		private boolean cancelable = false;
		private ICustomAlertListener listener;
		private int gravity = Gravity.CENTER;
		private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		private Drawable backgroundDrawable;
		/**
		 * -1 means no resource; only values above 0 are used.
		 */
		private int backgroundResId = -1;
		/**
		 * ARGB: black with alpha 0xB2, which is 178 of 255, about 70% opaque.
		 */
		private int backgroundColor = 0xB2000000;

		private Builder(Activity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}

		public Builder adapter(Class<? extends CustomAlertAdapter> adapterClass) {
			this.adapterClass = adapterClass;
			return this;
		}

		public Builder bundle(Bundle bundle) {
			this.bundle = bundle;
			return this;
		}

		public Builder focusable(boolean focusable) {
			this.focusable = focusable;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		// the alert fills the window, so there is no outside to touch
		public Builder outsideTouchable(boolean outsideTouchable) {
			return this;
		}

		public Builder listener(ICustomAlertListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder gravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Builder height(int height) {
			this.height = height;
			return this;
		}

		// the three background setters exclude each other, as in PopView.Builder
		public Builder background(Drawable drawable) {
			// Clearing the other two makes this drawable win in createAlert; the transparent color
			// is then unused.
			this.backgroundDrawable = drawable;
			this.backgroundResId = -1;
			this.backgroundColor = Color.TRANSPARENT;
			return this;
		}

		/**
		 * Used only if above 0, so backgroundResource(0) leaves a transparent color background.
		 */
		public Builder backgroundResource(int resId) {
			this.backgroundResId = resId;
			this.backgroundDrawable = null;
			this.backgroundColor = Color.TRANSPARENT;
			return this;
		}

		public Builder backgroundColor(int color) {
			this.backgroundColor = color;
			this.backgroundDrawable = null;
			this.backgroundResId = -1;
			return this;
		}

		/**
		 * Values are copied, so later builder changes do not affect this alert.
		 */
		public CustomAlert build() {
			return new CustomAlert(this);
		}
	}
}
