/*
 * Caches the PackageInfo parsed from an archive file, keyed by archive path and flags, both in
 * memory and as parcel-serialized sidecar files next to the archive. read checks the in-memory map
 * first, then the sidecar file, and only then asks PackageManager to parse the archive, passing
 * the result to save so later reads hit a cache. clear drops the memory entry for a path and
 * deletes the sidecar files.
 */
package com.privetix.hostsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.privetix.protocols.common.ParcelHelper;
import com.privetix.protocols.common.Utils;

import java.io.File;
import java.util.HashMap;

public class PackageInfoManager {
	/**
	 * Outer key is the archive path and inner key is the flags value; being static, it is shared
	 * by every caller in the process.
	 */
	private static final HashMap<String, HashMap<Integer, PackageInfo>> sMap = new HashMap<String, HashMap<Integer, PackageInfo>>();
	private static final String SAVE_PATH_SUFFIX=".pki";

	private static void save(String path, int flags, PackageInfo pi) {
		if (pi != null) {
			HashMap<Integer, PackageInfo> map = sMap.get(path);
			if (map == null) {
				map = new HashMap<Integer, PackageInfo>();
				sMap.put(path, map);
			}
			map.put(flags, pi);
			byte[] bytes = ParcelHelper.parcelableToBytes(pi);
			// The sidecar name is the path, the decimal flags and the suffix, so "/d/p.apk" with
			// flags 64 gives "/d/p.apk64.pki".
			Utils.writeBytesToFile(bytes, path +String.valueOf(flags)+ SAVE_PATH_SUFFIX);
			File f = new File(path + String.valueOf(flags)+ SAVE_PATH_SUFFIX);
			if(f.exists()){
				Log.d("PackageInfoManager","保存到本地了:"+String.valueOf(flags)+"="+f.getPath());
			}else{
				Log.d("PackageInfoManager","保存到本地失败----:"+String.valueOf(flags));
			}
		}
	}

	public static void clear(String path) {
		sMap.remove(path);
		File file = new File(path);
		if (file.exists()) {
			// Deletes every ".pki" file in the archive's directory, including those of other
			// archives there. Nothing is removed if the archive itself no longer exists.
			File[] files = file.getParentFile().listFiles();
			if(files!=null){
				for(int i=files.length-1;i>=0;i--){
					if(files[i].getPath().endsWith(SAVE_PATH_SUFFIX)){
						files[i].delete();
						Log.d("PackageInfoManager","清理本地:"+files[i].getPath());
					}
				}
			}
			
		}
	}

	public static PackageInfo read(Context context, String path, int flags) {
		HashMap<Integer, PackageInfo> map = sMap.get(path);
		PackageInfo info = null;
		if (map != null) {
			info = map.get(flags);
		}
		if (info == null) {
			File f = new File(path + String.valueOf(flags)+ SAVE_PATH_SUFFIX);
			Log.d("PackageInfoManager","判断从本地读取地址:"+String.valueOf(flags)+"="+f.getPath());
			if(f.exists()){
				Log.d("PackageInfoManager","开始从本地读取:"+String.valueOf(flags));
				byte[] bytes = Utils.readFileBytes(path + String.valueOf(flags)+ SAVE_PATH_SUFFIX);
				if(bytes!=null){
					info = ParcelHelper.parcelableFromBytes(bytes);
					Log.d("PackageInfoManager","从本地读取到了"+String.valueOf(flags));
				}
			}
			// Reached when there was no sidecar, its bytes were null or it did not unparcel. A
			// null from getPackageArchiveInfo makes save store nothing, and an exception is
			// swallowed, so the method returns null.
			if (info == null) {
				PackageManager pm = context.getPackageManager();
				try {
					info = pm.getPackageArchiveInfo(path, flags);
					Log.d("PackageInfoManager","从apk里去读取了"+String.valueOf(flags));
					save(path, flags, info);
				} catch (Exception e) {
				}

			}
		}
		return info;
	}
}
