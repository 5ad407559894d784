/*
 * Shares a main-looper handler and the background thread's handler; loading this class starts that
 * thread.
 */
package com.privetix.framework.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程与后台线程的Handler
 *
 */
public class Handlers {
	static final Handler mainHandler = new Handler(Looper.getMainLooper());
	static final Handler backgroundHandler = BackgroundHandlerThread.getInstance().getHandler();
}
