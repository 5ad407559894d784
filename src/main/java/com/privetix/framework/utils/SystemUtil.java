/*
 * Wraps PackageManager, Intent and InputMethodManager calls. They check whether intents resolve
 * and packages exist, launch another app or an APK installer, and read this app's version code.
 * They also hide the soft keyboard for touches outside a focused EditText and match this app's
 * package name against three fixed names.
 */
package com.privetix.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privetix.framework.helper.ToastHelper;

import java.io.File;
import java.util.List;

public class SystemUtil {
	/**
	 * True when at least one activity can handle the intent; a null intent gives false.
	 */
	public static boolean canHandleIntent(Context context, Intent intent) {
        if (intent != null) {
            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> infos = manager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
            if (infos.size() > 0){
                return true;
            }
        }
        return false;
    }
	
	/**
	 * A NameNotFoundException counts as not installed; its trace is printed.
	 */
	public static boolean isPackageInstalled(Context context, String packageName){
    	ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return applicationInfo != null;
	}
	
	public static void launchApp(Context context, String packageName){
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if(intent != null && canHandleIntent(context, intent)){
			intent.putExtra("__target_activity_addonpath__", "<host>.apk");
			context.startActivity(intent);
		}
		else{
			// Without a launch intent or an activity to handle it, an error toast is shown.
			ToastHelper.showError(context, "can not open " + packageName );
		}
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; the APK MIME type sends
	 * the view intent to a package installer.
	 */
	public static void installApk(Context context, String filePath){
		Uri uri = Uri.fromFile(new File(filePath));
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(installIntent);
	}
	
	public static int getVersionCode(Context context) {
		// Stays 0 when this app's own package cannot be looked up.
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
        try {
        	PackageInfo packageInfo = pm.getPackageInfo(SystemUtil.getPackageName(context), 0);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
        return versionCode;
	}
	
	public static String getPackageName(Context context){
		return context.getPackageName();
	}
	
	public static void hideKeyboardOnTouchOutside(Activity activity, MotionEvent ev){
		View view = activity.getCurrentFocus();
        // Acts only on up and move events while an EditText has focus whose class is not in the
        // android.webkit package.
        if ((view != null) && ((ev.getAction() == MotionEvent.ACTION_UP) || (ev.getAction() == MotionEvent.ACTION_MOVE)) 
        		&& (view instanceof EditText)
        		&& !view.getClass().getName().startsWith("android.webkit.")) {
            int[] l = new int[2];
            view.getLocationOnScreen(l);
            // Turns the screen touch point into the focused view's parent coordinates, so it can
            // be tested against the view's edges. Example: left 20 at screen X 100, touch at raw X
            // 90 gives 10, left of 20, so the keyboard is hidden.
            float x = ev.getRawX() + view.getLeft() - l[0];
            float y = ev.getRawY() + view.getTop() - l[1];
            if ((x < view.getLeft()) || (x > view.getRight()) 
            		|| (y < view.getTop()) || (y > view.getBottom())){
            	InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputManager.isActive()){
                	inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 
                			InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
	}
	
	/**
	 * Substring match, so any package name containing this text counts; the two checks below work
	 * the same way.
	 */
	public static boolean isSmartPixelApp(Context context){
		return SystemUtil.getPackageName(context).contains("com.privetix.smartpixel");
	}
	
	public static boolean isPaidashiApp(Context context){
		return SystemUtil.getPackageName(context).contains("com.privetix.paidashi");
	}
	
	public static boolean isCoolPixelApp(Context context){
		return SystemUtil.getPackageName(context).contains("com.privetix.coolpixel");
	}
}
