package com.privetix.framework.tools.customAlert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.privetix.framework.tools.customAlert.interf.ICustomAlertListener;

/**
 * Full-screen dimmed dialog that shows the view of a CustomAlertAdapter, in the manner of PopView.
 */
public class CustomAlert {
	private Activity activity;
	private Context context;
	private Class<? extends CustomAlertAdapter> adapterClass;
	private Bundle bundle;
	private boolean focusable;
	private boolean cancelable;
	private boolean outsideTouchable;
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
		this.outsideTouchable = builder.outsideTouchable;
		this.listener = builder.listener;
		this.gravity = builder.gravity;
		this.width = builder.width;
		this.height = builder.height;
		this.backgroundDrawable = builder.backgroundDrawable;
		this.backgroundResId = builder.backgroundResId;
		this.backgroundColor = builder.backgroundColor;
	}

	public static Builder builder(Activity activity, Context context) {
		return new Builder(activity, context);
	}

	/**
	 * 创建适配器及其视图并显示, 立即返回适配器
	 */
	public CustomAlertAdapter createAlert() {
		final CustomAlertAdapter adapter;
		try {
			adapter = adapterClass.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		adapter.listener = listener;
		View contentView = adapter.createView(context);

		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		adapter.dialog = dialog;
		Window win = dialog.getWindow();
		win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.show();
		RelativeLayout container = new RelativeLayout(context);
		container.setClickable(true);
		container.setGravity(gravity);
		if (backgroundDrawable != null) {
			container.setBackgroundDrawable(backgroundDrawable);
		} else if (backgroundResId > 0) {
			container.setBackgroundResource(backgroundResId);
		} else {
			container.setBackgroundColor(backgroundColor);
		}
		// focusable: a tap on the dimmed area outside the content closes the alert
		if (focusable) {
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adapter.dismiss();
				}
			});
		}
		container.addView(contentView, width, height);
		int flag = activity.getWindow().getAttributes().flags;
		if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
			win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		win.setContentView(container);
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.dimAmount = 0;
		win.setAttributes(params);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(outsideTouchable);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				adapter.onHidden();
			}
		});
		adapter.onShow(bundle == null ? new Bundle() : bundle, activity);
		return adapter;
	}

	public static class Builder {
		private Activity activity;
		private Context context;
		private Class<? extends CustomAlertAdapter> adapterClass;
		private Bundle bundle;
		private boolean focusable = false;
		private boolean cancelable = false;
		private boolean outsideTouchable = false;
		private ICustomAlertListener listener;
		private int gravity = Gravity.CENTER;
		private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		private Drawable backgroundDrawable;
		private int backgroundResId = -1;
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

		public Builder outsideTouchable(boolean outsideTouchable) {
			this.outsideTouchable = outsideTouchable;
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
			this.backgroundDrawable = drawable;
			this.backgroundResId = -1;
			this.backgroundColor = Color.TRANSPARENT;
			return this;
		}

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

		public CustomAlert build() {
			return new CustomAlert(this);
		}
	}
}
