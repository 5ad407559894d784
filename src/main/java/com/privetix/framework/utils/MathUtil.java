/*
 * Integer division by repeated subtraction.
 */
package com.privetix.framework.utils;

public class MathUtil {
	
	/**
	 * @return {商, 余数}; q为0时返回null
	 */
	public static final int[] divideWithRemainder(int p, int q) {
		if (q == 0) {
	    	return null;
	    } else if (p < q) {
	    	return new int[]{0, p};
	    } else {
	    	// Example: p 17, q 5: m goes 5, 10, 15, and 17 − 15 = 2 < 5 returns {3, 2}.
	    	int n = 0;
	    	int m = q;
	    	while (true) {
	    		if (p < m) {
	    			return new int[]{0, 0};
	    		} else if (p - m < q) {
	    			n++;
	    			return new int[]{n, p - m};
	    		} else {
	    			m = m + q;
	    			n++;
	    		}
	    	}
	    }
	}
}
