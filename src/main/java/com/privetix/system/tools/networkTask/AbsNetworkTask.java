package com.privetix.system.tools.networkTask;

import android.content.Context;

import com.privetix.framework.exception.NetworkInvaliableException;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.system.interf.ICancelable;

import java.util.List;

import okhttp3.Cookie;

import org.json.JSONObject;

/**
 * A network task with one listener; it runs once at a time and reports its end to the listener once.
 */
public abstract class AbsNetworkTask implements ICancelable {

	private INetWorkTaskListener listener;
	private boolean running;

	/**
	 * Keeps the listener and marks the task running; true when it is already running, or when there is no
	 * network (the listener then gets a NetworkInvaliableException).
	 */
	protected boolean isStartRejected(Context context, INetWorkTaskListener listener) {
		if (running) {
			return true;
		}
		// Kept before the network check, so the no-network failure reaches this listener.
		this.listener = listener;
		if (!NetworkStatusHelper.isNetworkAvailable(context)) {
			notifyFailure(new NetworkInvaliableException("network unavailable"), "", "network unavailable");
			return true;
		}
		running = true;
		return false;
	}

	protected void notifySuccess(List<Cookie> cookies, JSONObject msg) {
		// Cleared before the callback, so the listener may start the task again from onSuccess.
		running = false;
		if (listener != null) {
			listener.onSuccess(cookies, msg);
		}
	}

	protected void notifyFailure(Throwable th, String message, String additionMsg) {
		running = false;
		if (listener != null) {
			listener.onFailure(th, message, additionMsg);
		}
	}

	/**
	 * The listener hears onCancel and nothing more from this run.
	 */
	@Override
	public void cancel() {
		running = false;
		// Subclass cleanup runs before the listener hears of the cancel.
		onCancel();
		if (listener != null) {
			listener.onCancel();
			// Dropped so that any later notify call reaches nobody.
			listener = null;
		}
	}

	protected abstract void onCancel();
}
