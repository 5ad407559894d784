/*
 * Offers a native string call and a static Java one. Loading this class loads BusLibrary.
 */
package com.privetix.hostsdk.nativ;

public class MediaDemo {

   public MediaDemo() {
   }

   public native String invoke(String str);
   
   public static String invokeStatic(String str) {
	   return "you call static invoke:"+str;
   }

static {
	System.loadLibrary("BusLibrary");
}

}
