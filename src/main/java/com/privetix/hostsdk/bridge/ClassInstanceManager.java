/*
 * Singleton that creates objects by reflection from a class name, using either a no-argument
 * constructor or a constructor taking one String.
 */
package com.privetix.hostsdk.bridge;

import com.privetix.protocols.common.Reflection;

public class ClassInstanceManager {

	private static ClassInstanceManager instance = new ClassInstanceManager();
	private ClassInstanceManager () {
		
	}
	
	public static ClassInstanceManager getInstance() {
		return instance;
	}
	
	public Object newInstance(String className) {
		
		return Reflection.newInstance2(className);
	}
	
	public Object newInstance(String className, String value) {
		
		return Reflection.newInstanceWithArgs(className, new Class<?>[]{String.class}, value);
	}
}
