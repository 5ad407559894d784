/*
 * Runs Runnables on the main thread through Handlers.mainHandler: queued, delayed, or run inline
 * when already on the main thread.
 */
package com.privetix.framework.helper;

import android.os.Looper;

/**
 * 在主线程上执行任务, 使用 Handlers 中的主线程Handler
 */
public class ThreadHelper {

	public static void post(Runnable runnable) {
		Handlers.mainHandler.post(runnable);
	}

	public static void postDelayed(Runnable runnable, long delayMillis) {
		Handlers.mainHandler.postDelayed(runnable, delayMillis);
	}

	/**
	 * 已在主线程时立即执行, 否则投递到主线程
	 */
	public static void runOnUiThread(Runnable runnable) {
		// A thread without a Looper gets null here, which never equals the main Looper, so the
		// task is posted.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			post(runnable);
		}
	}
}
