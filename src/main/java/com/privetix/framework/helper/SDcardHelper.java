/*
 * Finds a writable sdcard root and builds a directory path under it, creating any missing levels.
 * The root comes either from Environment's external storage directory or from scanning
 * /proc/mounts through a cat process, and getSdcardPath and getSdcardPathFallback try those two
 * sources in opposite orders. Non-null external and secure roots are cached in static fields, so
 * later calls skip the scan, and a null result means no usable root or a failed step.
 */
package com.privetix.framework.helper;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class SDcardHelper {

	private static String externalPath = null;
	private static String securePath = null;

	public static String getRealDirPath(Context context, String dir){
		String realdir = null;
		
		// A null or blank dir returns null before any storage lookup.
		if(dir == null || dir.trim().isEmpty()){
			Log.e("getRealDirPath-error", "dir string is null");
			return realdir;
		}
		
		String[] dirParts = dir.split("/");
		// The first segment picks the root: for "app/logs" the helper checks <root>/app and, if it
		// is absent, switches to the fallback root.
		String rootdir = "/"+dirParts[0];
		realdir = getSdcardPath();
		File fpath;
		if(realdir == null){
			Log.e("getRealDirPath-error", "no sdcard");
			return null;
		}
		
		fpath = new File(realdir+rootdir);
		if(!fpath.exists()){
			realdir = getSdcardPathFallback();
			if(realdir == null){
				Log.e("getRealDirPath-error", "no sdcard");
				return null;
			}
		}
		
		//check each dir, create it if it does not exist
		for(int i = 0; i < dirParts.length; i++){
			// Empty segments from leading, trailing or doubled slashes are skipped, so "/a//b"
			// still yields <root>/a/b.
			if(dirParts[i].trim().isEmpty()){
				continue;
			}
			realdir += "/"+dirParts[i];
			fpath = new File(realdir);
			if(!fpath.exists()){
				// Levels are created one at a time with mkdir, so each parent exists first; a
				// failed mkdir returns null and leaves any earlier levels in place.
				if(!fpath.mkdir()){
					Log.e("getRealDirPath-error", "mkdir() faile:"+realdir);
					return null;
				}
				continue;
			}
			// An existing entry at this path that is not a directory fails with null.
			if(!fpath.isDirectory()){
				Log.e("getRealDirPath-error", "not a dir:"+realdir);
				return null;
			}
		}
		
		Log.i("getRealDirPath", realdir);
		return realdir;
	}
	
	
	/**
	 * 优先外部存储目录, 否则使用.android_secure所在的sdcard
	 */
	public static String getSdcardPath() {
		String path = getExternalSdcardPath();
		if (path == null) {
			path = scanMountsForSecureSdcard();
		}
		return path;
	}

	/**
	 * 优先.android_secure所在的sdcard, 否则使用外部存储目录
	 */
	public static String getSdcardPathFallback() {
		String path = scanMountsForSecureSdcard();
		if (path == null) {
			path = getExternalSdcardPath();
		}
		return path;
	}
	
	/**
	 * 外部存储目录(可写时), 否则从/proc/mounts中查找, 结果缓存
	 */
	private static String getExternalSdcardPath(){
		if(externalPath != null){
			return externalPath;
		}
		File external = Environment.getExternalStorageDirectory();
		
		// The external directory is used only when it is a writable directory; otherwise the
		// mounts scan supplies the path, which may be null and is then not cached.
		if(external != null && external.isDirectory() && external.canWrite()){
			externalPath = external.getPath();
		}else{
			externalPath =  scanMountsForSdcard();
		}
		return externalPath; 
	}
	
	
	/**
	 * 在/proc/mounts中查找可写的sdcard挂载点(不含.android_secure)
	 */
	private static String scanMountsForSdcard() {
		String path = null;
		BufferedInputStream bis = null;
		BufferedReader reader = null;
		Runtime runtime = Runtime.getRuntime();
		try {
			Process p = runtime.exec("cat /proc/mounts");
			bis = new BufferedInputStream(p.getInputStream());
			reader = new BufferedReader(new InputStreamReader(bis));
			File result = null;
			String line = "";
			while ((line = reader.readLine()) != null) {
				Log.i("CommonUtil:getSDCardPath", line);
				// A /proc/mounts line reads "device mountpoint fstype options ...", so strings[1]
				// is the mount point; lines with fewer than five space-separated fields are
				// ignored.
				if (line.contains("sdcard") && !line.contains(".android_secure")) {
					String[] strings = line.split(" ");
					if ((strings != null) && (strings.length >= 5)) {
						String candidate = strings[1];
						result = new File(candidate);
						if (result != null && result.isDirectory() && result.canWrite()) {
							path = candidate;
							break;
						}
					}
				}
				if (p.waitFor() != 0 && p.exitValue() == 1) {
					Log.e("CommonUtil:getSDCardPath", "命令执行失败!");
				}
			}

		} catch (Exception e) {
			Log.e("CommonUtil:getSDCardPath", e.toString());
			return null;
		}
		try {
			reader.close();
			bis.close();
		} catch (Exception e) {
			Log.e("CommonUtil:getSDCardPath", e.toString());
		}
		return path;
	}
	
	
	/**
	 * 在/proc/mounts中查找.android_secure所在的可写sdcard, 结果缓存
	 */
	private static String scanMountsForSecureSdcard() {
		if(securePath != null){
			return securePath;
		}
		BufferedInputStream bis = null;
		BufferedReader reader = null;
		Runtime runtime = Runtime.getRuntime();
		try {
			Process p = runtime.exec("cat /proc/mounts");
			bis = new BufferedInputStream(p.getInputStream());
			reader = new BufferedReader(new InputStreamReader(bis));
			File result = null;
			String line = "";
			while ((line = reader.readLine()) != null) {
				Log.i("CommonUtil:getSDCardPath", line);
				if (line.contains("sdcard") && line.contains(".android_secure")) {
					String[] strings = line.split(" ");
					if ((strings != null) && (strings.length >= 5)) {
						String path = strings[1];
						// A mount point such as /mnt/sdcard/.android_secure becomes /mnt/sdcard,
						// the card root; the first matching line ends the search even when that
						// root is not writable.
						path = path.replace("/.android_secure", "");
						result = new File(path);
						if (result != null && result.isDirectory() && result.canWrite()) {
							securePath = path;
						}
						break;
					}
				}
				if (p.waitFor() != 0 && p.exitValue() == 1) {
					Log.e("CommonUtil:getSDCardPath", "命令执行失败!");
				}
			}
			reader.close();
			bis.close();
		} catch (Exception e) {
			Log.e("CommonUtil:getSDCardPath", e.toString());
		}

		return securePath;
	}
}
