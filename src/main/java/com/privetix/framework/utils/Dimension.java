/*
 * Converts dp sizes to pixels using display metrics from the first context passed in, cached in
 * static fields for the life of the process.
 */
package com.privetix.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Dimension {
	private static int cachedDensityDpi = -1;
	private static float cachedDensity = -1;
	private static DisplayMetrics cachedMetrics = null;
	
	private final static float getDensity(Context context)
	{
		if (cachedDensity < 0)
			cachedDensity = getDensityDpi(context) / (float) DisplayMetrics.DENSITY_DEFAULT;
		return cachedDensity;
	}

	private final static DisplayMetrics getDisplayMetrics(Context context) 
	{
		if (null == cachedMetrics)
			cachedMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		return cachedMetrics;
	}
	
	public final static int getDensityDpi(Context context)
	{
		if (cachedDensityDpi < 0)
			cachedDensityDpi = getDisplayMetrics(context).densityDpi;
		return cachedDensityDpi;
	}
	
	/**
	 * 返回屏幕分辨率密度：0.75 、 1 、1.5 、 2 、3
	 */
	public final static float getDensityFloat(Context context) 
	{
		return getDisplayMetrics(context).density;
	}
	
	public final static int dipToPx(int dp, Context context) 
	{
		return (int)(dp * getDensity(context));
	}
	
	public static int scaleAndRound(float size, float density) 
	{
		// Adding 0.5 before the cast rounds non-negative values to nearest: 7 × 1.5 = 10.5 becomes
		// 11.
		return (int)(size * density + 0.5f);
	}
	
	/**
	 * 适合不同dpi的宽度
	 */
	public static int dipToPxRounded(float size, Context context) 
	{
		return scaleAndRound(size, getDensityFloat(context));
    }
}
