/*
 * Finds a writable storage root by scanning /proc/mounts, falling back to the platform's external
 * storage directory. getSdcardPath tries the .android_secure-based mount first, then the external
 * path. Both results are kept in static fields, but only non-null values are reused, so a failed
 * lookup repeats the scan on the next call.
 */
package com.privetix.protocols.common;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class SDCardHelper {
	private static final String TAG = SDCardHelper.class.getSimpleName();

	private static String externalStoragePath = null;

	private static String secureSdcardPath = null;
	/**
	 * 获取手机中可用的sd卡路径，优先使用带.android_secure的挂载点，否则使用外部存储路径
	 */
	public static String getSdcardPath() {
		String sPath = getSecureSdcardPath();
		if(null == sPath) {
			sPath = getExternalStoragePath();
		}
		return sPath;
	}
	/**
	 * 尽可能地解析成可靠的sd卡外部存储，如果获取不到最终返回null
	 */
	private static String getExternalStoragePath() {
		if (null != externalStoragePath) {
			return externalStoragePath;
		}
		
		File externalStorageDir = Environment.getExternalStorageDirectory();
		// The platform directory is used only when it exists, is a directory and is writable;
		// otherwise the mount table is scanned.
		if(null != externalStorageDir && externalStorageDir.isDirectory() && externalStorageDir.canWrite()) {
			externalStoragePath = externalStorageDir.getPath();
		} else {
			externalStoragePath = findMountedSdcardPath();
		}
		
		return externalStoragePath;
	}
	
	/**
	 * Returns the mount point of the first line that mentions sdcard but not .android_secure and
	 * whose directory is writable, or null.
	 */
	private static String findMountedSdcardPath() {
		// 校验SDCARD路径
		String sSdcardPath;
		sSdcardPath = null;
		Runtime runtime = Runtime.getRuntime();
		Process proc = null;
		BufferedReader bufferedReader = null;
		BufferedInputStream inputStream = null;
		try {
			String command;
			command = "cat /proc/mounts";

			proc = runtime.exec(command);
			inputStream = new BufferedInputStream(proc.getInputStream());
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			while (null != (line = bufferedReader.readLine())) {
				Log.i(TAG, line);

				if (line.contains("sdcard")) {
					if (!line.contains(".android_secure")) {
						// Mount lines are space-separated as device, mount point, type, options
						// and so on; e.g. "dev /mnt/sdcard vfat rw 0 0" gives strs[1] =
						// "/mnt/sdcard". Lines with fewer than five fields are skipped.
						String[] strs = line.split(" ");
						if (strs != null && strs.length >= 5) {
							// The candidate is kept even when it is not writable, and it is
							// cleared only if the loop then runs out of lines.
							sSdcardPath = strs[1];

							File sdcardDir = new File(sSdcardPath);
							if (null != sdcardDir && sdcardDir.isDirectory() && sdcardDir.canWrite()) {
								break;
							}
						}
					}
				}
				int exit = proc.waitFor();

				if (exit != 0 && (proc.exitValue() == 1)) {
					Log.e(TAG, "getSDCardPath 命令执行失败!");
				}
			}
			// 读完所有行仍未找到可写目录
			if (null == line) {
				sSdcardPath = null;
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			// Any failure to run or read the command gives null.
			return null;
		}
		try {
			if (null != bufferedReader) {
				bufferedReader.close();
				bufferedReader = null;
			}
			if (null != inputStream) {
				inputStream.close();
				inputStream = null;
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return sSdcardPath;
	}
	
	
	/**
	 * Unlike findMountedSdcardPath, this stops at the first sdcard line that contains
	 * .android_secure and has enough fields, and it stores the result only if that directory is
	 * writable.
	 */
	private static String getSecureSdcardPath() {
		if (null != secureSdcardPath) {
			return secureSdcardPath;
		}
		
		Runtime runtime = Runtime.getRuntime();
		Process proc = null;
		BufferedReader bufferedReader = null;
		BufferedInputStream inputStream = null;
		try {
			String command;
			command = "cat /proc/mounts";

			proc = runtime.exec(command);
			inputStream = new BufferedInputStream(proc.getInputStream());
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			while (null != (line = bufferedReader.readLine())) {
				Log.i(TAG, line);

				if (line.contains("sdcard")) {
					if (line.contains(".android_secure")) {
						String[] strs = line.split(" ");
						if (strs != null && strs.length >= 5) {
							String sSdcardPath = strs[1];
							// Removing the suffix turns e.g. "/mnt/sdcard/.android_secure" into
							// "/mnt/sdcard".
							sSdcardPath = sSdcardPath.replace("/.android_secure", "");

							File sdcardDir = new File(sSdcardPath);
							if (null != sdcardDir && sdcardDir.isDirectory() && sdcardDir.canWrite()) {
								secureSdcardPath = sSdcardPath;
							}
							break;
						}
					}
				}
				int exit = proc.waitFor();

				if (exit != 0 && (proc.exitValue() == 1)) {
					Log.e(TAG, "getSDCardPath 命令执行失败!");
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			// The field is still null here, because it is set only just before the loop breaks.
			return secureSdcardPath;
		}
		try {
			if (null != bufferedReader) {
				bufferedReader.close();
				bufferedReader = null;
			}
			if (null != inputStream) {
				inputStream.close();
				inputStream = null;
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return secureSdcardPath;
	}
}
