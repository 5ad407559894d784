/*
 * Links Java to native code. init creates a handler on the main looper once and reports its tag to
 * native onResult. Strings passed to postFromNative are queued as messages to that handler.
 */
package com.privetix.hostsdk.nativ;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class NativeAdapter {
	
	private static boolean isInited = false;
	private static RequestHandler mHandler = null;
	
	public static void init(String tag){
		// The flag makes init run only once, so later calls, even with another tag, do nothing.
		if(!isInited) {
			isInited = true;
			Looper looper = Looper.getMainLooper();
			if (looper != null) {
				mHandler = new RequestHandler(looper);
			}
			else {
				mHandler = null;
			}
			onResult(99, 0, tag);
		}
	}
	
	private static void onResult(Bundle bundle) {
		int nType = bundle.getInt("result_type");
		int nCode = bundle.getInt("result_code");
		String nData = bundle.getString("result_data");
		// Missing type or code keys read as 0, and a missing result_data is sent as an empty
		// string.
		if(nData == null){
			nData = "";
		}
		
		onResult(nType,nCode,nData);
		
	}
	
    private static void postFromNative(String tag,int what,String str){
    	if(mHandler  != null){
	    	Message msg = new Message();  
	    	msg.what = what;
	    	msg.obj = str;
	    	mHandler.sendMessage(msg);
        }else {
        	// With no handler, native code gets type 1 and code 1 instead.
        	onResult(1, 1,"handler = null,can't invoke on UI thread.");
        }
    }

    private static class RequestHandler extends Handler {

        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }
    
    private static native void onResult(int type,int code,String data);
}
