/* Stand-in for the device's com.android.internal.util.Predicate, which ACRA 4.9.2 filters log lines with and newer platforms no longer carry. */
package com.android.internal.util;

public interface Predicate<T> {
	boolean apply(T t);
}
