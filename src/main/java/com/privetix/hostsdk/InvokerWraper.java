/*
 * Keeps one FancyInvoker per addon APK in a static two-level map, keyed first by directory and
 * then by APK file name with extension, and routes host calls to them. Every initialize overload
 * ends in the single-APK form, which creates an invoker only the first time a pair is seen;
 * creating it starts loading in the background. The broadcast invoke, invokeSync and
 * invokePostEvent reach every registered invoker. The overloads that take a directory and a name
 * first check isAvailable.
 */
package com.privetix.hostsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.privetix.hostsdk.listener.DispatchListener;
import com.privetix.protocols.event.BusEvent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class InvokerWraper {
	// sMap内部map会缓存相应的插件包plugin(childMap)，一个plugin是指一个apk
	private static HashMap<String, HashMap<String, FancyInvoker>> sMap = new HashMap<String, HashMap<String, FancyInvoker>>();

	protected InvokerWraper() {
	}

	/**
	 * 遍历assets文件夹下面的所有apk插件，一次性把需要的apk插件全部初始化
	 */
	public static void initialize(String addonDirPath,
			String[] activitis, Context context, Bundle initializeParams,
			DispatchListener listener) {
		// Null per-addon maps mean every APK gets the same bundle and listener. The list of names
		// found is discarded.
		initialize(addonDirPath, activitis, context, null, initializeParams,
				null, listener);
	}

	/**
	 * 遍历assets文件夹下面的所有apk插件，一次性把需要的apk插件全部初始化
	 * 
	 * @return 找到的apk插件名数组
	 */
	public static String[] initialize(String addonDirPath,
			String[] activitis, Context context,
			Map<String, Bundle> addonInitializeParams, Bundle initializeParams,
			Map<String, DispatchListener> listeners, DispatchListener listener) {
		// Returns null for an empty path, a missing or empty assets directory, no .apk entries, or
		// an IOException from AssetManager.list. The path is relative to the assets folder.
		if (TextUtils.isEmpty(addonDirPath))
			return null;
		try {
			String[] addonFiles = context.getAssets().list(addonDirPath);// assets文件夹下面的所有apk插件
			if (addonFiles == null || addonFiles.length == 0)
				return null;
			// The first pass counts .apk entries to size the array, and the second copies them in
			// listing order. For a listing of "a.apk", "notes.txt" and "b.apk", count is 2 and the
			// result is {"a.apk", "b.apk"}.
			int count = 0;
			for (int i = 0; i != addonFiles.length; ++i) {
				if (addonFiles[i].endsWith(".apk"))
					++count;
			}
			if (count == 0)
				return null;
			String[] validFiles = new String[count];
			count = 0;
			for (int i = 0; i != addonFiles.length; ++i) {
				if (addonFiles[i].endsWith(".apk"))
					validFiles[count++] = addonFiles[i];
			}
			initialize(addonDirPath, validFiles, activitis, context,
					addonInitializeParams, initializeParams, listeners,
					listener);
			// validFiles has at least one entry here because count was nonzero.
			Log.i("InvokeWraper", "initialized!" + validFiles[0]);
			return validFiles;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void initialize(String addonDirPath,
			String addonApkFileName, String[] activities, Context context,
			Bundle initializeParams, DispatchListener listener) {
	    // addonDirPath就对应各个插件包的虚拟路径，addonApkFileName就是apk名字
	    // sMap内部map会缓存相应的插件包plugin(childMap)，一个plugin是指一个apk
		HashMap<String, FancyInvoker> childMap = sMap.get(addonDirPath);
		if (childMap == null) {
			childMap = new HashMap<String, FancyInvoker>();
			sMap.put(addonDirPath, childMap);
		}
		FancyInvoker wrapper = childMap.get(addonApkFileName);
		// An existing invoker is kept as it is, so a repeat call for the same pair with a
		// different bundle, listener or activity list changes nothing.
		if (wrapper == null) {
			wrapper = new FancyInvoker(addonDirPath, addonApkFileName,
					activities, context, initializeParams, listener);
			childMap.put(addonApkFileName, wrapper);
		}
	}

	public static void initialize(String addonDirPath,
			String[] addonApkFileNames, String[] activities, Context context,
			Bundle initializeParams, DispatchListener listener) {
		initialize(addonDirPath, addonApkFileNames, activities, context, null,
				initializeParams, null, listener);
	}

	public static void initialize(String addonDirPath,
			String[] addonApkFileNames, String[] activities, Context context,
			Map<String, Bundle> addonInitializeParams, Bundle initializeParams,
			Map<String, DispatchListener> listeners, DispatchListener listener) {
		// Names without the .apk suffix are skipped. An entry keyed by the exact file name in
		// addonInitializeParams or listeners overrides the shared bundle or listener; a missing or
		// null entry falls back to the shared one.
		for (int i = 0; i != addonApkFileNames.length; ++i) {
			if (addonApkFileNames[i].endsWith(".apk")) {
				Bundle params = initializeParams;
				if (addonInitializeParams != null) {
					Bundle subparams = addonInitializeParams
							.get(addonApkFileNames[i]);
					if (subparams != null)
						params = subparams;
				}
				DispatchListener subhandler = listener;
				if (listeners != null) {
					DispatchListener sublistener = listeners
							.get(addonApkFileNames[i]);
					if (sublistener != null)
						subhandler = sublistener;
				}
				initialize(addonDirPath, addonApkFileNames[i], activities,
						context, params, subhandler);
			}
		}
	}

	public static void terminate() {
	}

	/**
	 * True only when the invoker, its dispatcher and its package context all exist. Once the
	 * context is ready, getDispatcher may create the dispatcher as a side effect.
	 */
	public static boolean isAvailable(String addonDirPath, String addonApkName) {
		HashMap<String, FancyInvoker> childMap = sMap.get(addonDirPath);
		if (childMap != null) {
			FancyInvoker wrapper = childMap.get(addonApkName);
			return (wrapper != null && wrapper.getDispatcher() != null && wrapper
					.getPackageContext() != null);
		}
		return false;
	}

    /**
     * 发送事件到插件包里去 
     * 
     * 发送事件
     */
    public static void invoke(Intent intent, DispatchListener listener) {
        // Reaches every invoker, including ones still loading, and each registers the listener
        // under its own callback id. Invokers whose dispatcher is missing when the message runs
        // drop it.
        for (Map.Entry<String, HashMap<String, FancyInvoker>> entry : sMap.entrySet()) {
            String serial = entry.getKey();
            HashMap<String, FancyInvoker> map = entry.getValue();
            for (Map.Entry<String, FancyInvoker> _entry : map.entrySet()) {
                String _serial = _entry.getKey();
                FancyInvoker wrapper = _entry.getValue();
                wrapper.invokeImpl(intent, listener);
            }
        }
    }
    /**
     * Calls each invoker's postEvent on this thread; invokers without a dispatcher do nothing.
     */
    public static void invokePostEvent(BusEvent event, DispatchListener listener){
    	for (Map.Entry<String, HashMap<String, FancyInvoker>> entry : sMap.entrySet()) {
            String serial = entry.getKey();
            HashMap<String, FancyInvoker> map = entry.getValue();
            for (Map.Entry<String, FancyInvoker> _entry : map.entrySet()) {
                String _serial = _entry.getKey();
                FancyInvoker wrapper = _entry.getValue();
                wrapper.invokePostEvent(event,listener);
            }
        }
    }
    /**
     * Runs each dispatcher's invoke on this thread, in HashMap iteration order, which is
     * undefined.
     */
    public static void invokeSync(Intent intent, DispatchListener listener) {
        for (Map.Entry<String, HashMap<String, FancyInvoker>> entry : sMap.entrySet()) {
            String serial = entry.getKey();
            HashMap<String, FancyInvoker> map = entry.getValue();
            for (Map.Entry<String, FancyInvoker> _entry : map.entrySet()) {
                String _serial = _entry.getKey();
                FancyInvoker wrapper = _entry.getValue();
                wrapper.invokeImplSync(intent, listener);
            }
        }
    }
	public static void invoke(String addonDirPath, String addonApkName,
			Intent intent, DispatchListener listener) {
		// When the addon is not ready, nothing happens and the listener is never registered.
		if (isAvailable(addonDirPath, addonApkName)) {
			FancyInvoker invoker = sMap.get(addonDirPath).get(addonApkName);
			invoker.invokeImpl(intent, listener);
		}
	}
	public static void invokePostEvent(String addonDirPath, String addonApkName,
			BusEvent event, DispatchListener listener) {
		if (isAvailable(addonDirPath, addonApkName)) {
			FancyInvoker invoker = sMap.get(addonDirPath).get(addonApkName);
			invoker.invokePostEvent(event, listener);
		}
	}
	public static void invokeSync(String addonDirPath, String addonApkName,
			Intent intent, DispatchListener listener) {
		if (isAvailable(addonDirPath, addonApkName)) {
			FancyInvoker invoker = sMap.get(addonDirPath).get(addonApkName);
			invoker.invokeImplSync(intent, listener);
		}
	}
}
