/*
 * Base for alert content. CustomAlert.createAlert sets the listener, calls createView, stores the
 * shown PopView and then calls onShow; onHidden runs when that PopView hides.
 */
package com.privetix.framework.tools.customAlert;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.privetix.framework.tools.customAlert.interf.ICustomAlertListener;
import com.privetix.framework.tools.popview.PopView;

/**
 * CustomAlert的内容: 创建视图, 显示时收到bundle, 隐藏时回调onHidden, 结果交给监听器
 */
public abstract class CustomAlertAdapter {
	/**
	 * Package-private and set only by CustomAlert; null before createAlert.
	 */
	PopView popView;
	ICustomAlertListener listener;

	protected abstract View createView(Context context);

	protected abstract void onShow(Bundle options, Activity activity);

	protected abstract void onHidden();

	public void onBundleReceived(Bundle bundle) {
	}

	/**
	 * Does nothing before the alert is shown.
	 */
	public void dismiss() {
		if (popView != null) {
			popView.dismiss();
		}
	}

	protected void notifyListener(Bundle bundle) {
		if (listener != null) {
			listener.onResult(bundle);
		}
	}
}
