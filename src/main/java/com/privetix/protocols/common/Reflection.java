/*
 * Reflection wrappers that create objects and call methods by name, printing any reflective
 * exception and returning null instead of throwing. Construction goes through
 * newInstanceWithConstructor, which sees only public constructors. Method calls go through
 * findMethod, which walks the superclass chain over declared methods of any visibility.
 */
package com.privetix.protocols.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
	
	/**
	 * Joins the elements' toString forms for the exception message; e.g. {int.class, String.class}
	 * with ", " gives "int, class java.lang.String".
	 */
	private static <T> String join(T[] array, String seperator) {
		if (array == null || seperator == null) {
			throw new NullPointerException();
		}

		if (array.length == 0) {
			return "";
		}

		StringBuilder buf = new StringBuilder();
		buf.append(array[0]);

		for (int i = 1; i < array.length; i++) {
			buf.append(seperator);
			buf.append(array[i]);
		}
		return buf.toString();

	}
	
	/**
	 * Searches all superclasses of cl if there is a method with the
	 * specified signature.
	 * 
	 * @param cl
	 *            The class to search
	 * @param name
	 *            The name of the method to find
	 * @param paramTypes
	 *            The classes of the parameters
	 * @return The callable Method object
	 * @throws NoSuchMethodException if no class in the hierarchy declares the method
	 */
	public static Method findMethod(Class<?> cl, String name, Class<?>... paramTypes) throws NoSuchMethodException {
		Class current;
		current = cl;
		/*
		 * getMethods() only gives the public methods. getDeclaredMethods() gives all. but only the
		 * current class.
		 */
		while (current != null) {
			try {
				// getDeclaredMethod needs exact parameter types, so a subtype's class will not
				// match a method declared with the supertype.
				return current.getDeclaredMethod(name, paramTypes);
			} catch (NoSuchMethodException e) {
				current = current.getSuperclass();
			}
		}
		throw new NoSuchMethodException(cl.getName() + "." + name + "(" + join(paramTypes, ", ") + ")");
	}
	
	
	/**
	 * Calls the public no-arg constructor and returns null on any failure.
	 */
	public static Object newInstance2(String classPath) {
		return Reflection.newInstanceWithArgs(classPath, new Class<?>[0]);
	}

	public static Object newInstanceFromLoader(String classPath, ClassLoader loader) {
		Object instance = null;
		try {
			Class<?> clz = loader.loadClass(classPath);
			if (null != clz) {
				instance = Reflection.newInstanceWithConstructor(clz, new Class<?>[0]);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return instance;
	}

	public static Object newInstanceWithArgs(String classPath, Class<?>[] paramTypes,Object... args) {
		Object obj = null;
		try {
			// Class.forName here resolves through this class's defining loader, unlike the
			// FromLoader variants, which use the caller's loader.
			Class<?> cls = Class.forName(classPath);
			obj = Reflection.newInstanceWithConstructor(cls, paramTypes, args);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public static Object newInstanceWithArgsFromLoader(String classPath,ClassLoader loader, Class<?>[] paramTypes,Object... args) {
		try {
			Class<?> clz = loader.loadClass(classPath);
			if (null != clz) {
				return Reflection.newInstanceWithConstructor(clz, paramTypes, args);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static Object newInstanceWithConstructor(Class<?> clz, Class<?>[] paramTypes, Object... args) {
		try {
			// Only public constructors with exactly these parameter types match. An exception
			// thrown by the constructor itself arrives as InvocationTargetException and also
			// yields null.
			Constructor<?> constructor = clz.getConstructor(paramTypes);
			return constructor.newInstance(args);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static Object invokeMethod(Object target, String methodName) {
		// Calls a no-argument method by name.
		return Reflection.invokeMethodWithArgs(target, methodName, new Class<?>[0]);
	}
	
	public static Object invokeMethodWithArgs(Object target, String methodName, Class<?>[] paramTypes, Object... args) {
		try {
			Method method = findMethod(target.getClass(), methodName, paramTypes);
			// setAccessible lets the private or protected methods that findMethod finds be
			// invoked. A null result cannot be told apart from a void or null-returning method.
			method.setAccessible(true);
			return method.invoke(target, args);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return null;
	}
}
