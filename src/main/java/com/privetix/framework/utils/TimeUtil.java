/*
 * Formats a millisecond count as minutes:seconds, dropping partial seconds.
 */
package com.privetix.framework.utils;

public class TimeUtil {
	public final static String formatDuration(int mseconds){
		String duration = "";
        if (mseconds < 10000) {
        	// Example: 7500 gives 00:07.
        	duration = "00:0" + String.valueOf(mseconds / 1000);
        } else if (mseconds < 60000) {
        	duration = "00:" + String.valueOf(mseconds / 1000);
        } else if (mseconds < 600000) {
        	// Example: 125000 splits into {2, 5000}, so the seconds become 05 and the result is
        	// 02:05.
        	int[] s = MathUtil.divideWithRemainder(mseconds, 60000);
        	String sec = String.valueOf(s[1] / 1000);
        	if (s[1] < 10000) {
        		sec = "0" + sec;
        	}
        	duration = "0" + String.valueOf(s[0]) + ":" + sec;
        } else {
        	// From ten minutes on the minutes are not padded: 754000 gives 12:34.
        	int[] s = MathUtil.divideWithRemainder(mseconds, 60000);
        	String sec = String.valueOf(s[1] / 1000);
        	if (s[1] < 10000) {
        		sec = "0" + sec;
        	}
        	duration = String.valueOf(s[0]) + ":" + sec;
        }
        return duration;
	}
}
