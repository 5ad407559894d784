/*
 * Maps a slash-separated name to a path under the app cache directory. Runs of slashes count as
 * one, so "a//b.apk" gives <cache>/a/b.apk.
 */
package com.privetix.protocols.updater;

import android.content.Context;

import java.io.File;

public class UpdateHelper {
	public static String getCacheFilePath(Context context, String fileName) {
		String[] parts = fileName.split("/+");
		File file = context.getCacheDir();

		for (int i = 0; i < parts.length; i++) {
			file = new File(file, parts[i]);
		}
		return file != null ? file.getAbsolutePath() : null;
	}
}
