/*
 * Null-safe emptiness check for strings.
 */
package com.privetix.framework.utils;

public class StringUtil {
    public static boolean isNullOrEmpty(String str) {
        return (str == null || str.isEmpty());
    }
}
