/*
 * Returns the download folder under external storage, creating missing folders first; the File is
 * returned whether or not creation succeeded.
 */
package com.privetix.framework.tools.directory;

import android.os.Environment;

import java.io.File;

/**
 * 应用目录: 下载目录为 <外部存储>/paimaster/download/
 */
public class AppDirectory {

	public static File getDownloadDirectory() {
		File dir = new File(Environment.getExternalStorageDirectory(), "paimaster/download");
		dir.mkdirs();
		return dir;
	}
}
