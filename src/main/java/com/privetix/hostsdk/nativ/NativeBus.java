package com.privetix.hostsdk.nativ;

/**
 * Java entry of the native bus. The device library (BusLibrary, loaded by MediaDemo and used by
 * NativeAdapter) is not loaded here, so calls are answered in Java, the way
 * MediaDemo.invokeStatic answers, and neither class is touched.
 */
public class NativeBus {
	private static final NativeBus instance = new NativeBus();

	private NativeBus() {
	}

	/**
	 * The one shared instance; the constructor is private, so no other instance can be made.
	 */
	public static NativeBus getInstance() {
		return instance;
	}

	/**
	 * The answer is built in Java from a fixed prefix and str; a null str is appended as "null".
	 */
	public String invoke(String str) {
		return "you call static invoke:" + str;
	}
}
