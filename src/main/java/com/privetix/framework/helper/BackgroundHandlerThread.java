/*
 * Creates one background HandlerThread and a Handler bound to its Looper, shared through
 * getInstance; work posted to that handler runs on the background thread.
 */
package com.privetix.framework.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class BackgroundHandlerThread {
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * The holder class is initialized only on the first getInstance call, and its static block
     * starts the thread once, before any caller can see the instance.
     */
    private static class Holder {
        private static BackgroundHandlerThread instance = new BackgroundHandlerThread();
        
        static {
            instance.startThread();
        }
    }

    public static BackgroundHandlerThread getInstance() {
        return Holder.instance;
    }

    private void startThread() {
        handlerThread = new HandlerThread(BackgroundHandlerThread.class.getSimpleName());
        handlerThread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
            }
        };

    }

    public Handler getHandler() {
        return handler;
    }
}
