/*
 * Small file, stream and path helpers. The reading helpers catch I/O and parse errors, print them
 * and return null or partial data rather than throwing. The directory helpers build paths under
 * the app's cache or private directories from a slash-separated relative path.
 */
package com.privetix.protocols.common;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	private static final String TAG = Utils.class.getName();
	protected static final char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Reads the whole file in 4096-byte chunks and returns null when the file is missing or a read
	 * fails.
	 */
	public static byte[] readFileBytes(String filePath) {
		byte[] data = null;
		try {
			File file = new File(filePath);

			FileInputStream fis = new FileInputStream(file);
			BufferedInputStream bufferedStream = new BufferedInputStream(fis);
			try {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream(8192);
				byte[] tmp = new byte[4096];
				int nRead;
				while ((nRead = bufferedStream.read(tmp)) != -1) {
					buffer.write(tmp, 0, nRead);
				}
				data = buffer.toByteArray();
			} finally {
				// Closing the buffered stream also closes fis.
				bufferedStream.close();
			}
		} catch (FileNotFoundException ffne) {
			ffne.printStackTrace();
			data = null;
		} catch (IOException e) {
			e.printStackTrace();
			Log.w("readFile", e.toString());
			data = null;
		}
		return data;
	}
	
	public static boolean fileExists(String filePath) {
		return new File(filePath).exists();
	}
	

	/**
	 * 通过IO流复制方式进行拷贝，拷贝完成后关闭输出流
	 */
	public static boolean copyStream(InputStream stream, OutputStream out) {
		// Copies until read returns -1. It closes out only after a full copy, never closes the
		// input stream, and returns false on any IOException.
		int len;
		final byte buf[] = new byte[4096];
		// 提供字节数组，每次读写字节数组长度，避免因为读写方法非原子性操作带来麻烦，例如读取15个字节的每一次不能保证读取5个，需要在try内部不停止的循环读取X字节
		try {
			while ((len = stream.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	

	 /**
	 * 获取缓存目录下dir_path对应的路径
	 * 
	 * @param context
	 * @param dir_path
	 *            以/分隔的相对路径
	 * @return 绝对路径
	 */
	public static String getCacheDirPath(Context context, String dir_path) {
		/** 01 - 截断dir_path; */
		String[] segments = dir_path.split("/+");
		// The split collapses repeated slashes, e.g. "a//b" gives segments "a" and "b" and the
		// path <cache>/a/b; no directory is created.
		File file = context.getCacheDir();
		for (int i = 0; i < segments.length; i++) {
			file = new File(file, segments[i]);
		}
		return file != null ? file.getAbsolutePath() : null;
	}

	/**
	 * 获取应用私有目录下dir_path对应的路径，第一段用Context.getDir创建
	 * 
	 * @param context
	 * @param dir_path
	 *            以/分隔的相对路径
	 * @param mode
	 *            传给Context.getDir的模式
	 * @return 绝对路径
	 */
	public static String getDirPath(Context context, String dir_path, int mode) {
		/** 01 - 截断dir_path; */
		String[] segments = dir_path.split("/+");
		File file = null;
		for (int i = 0; i < segments.length; i++) {
			// Only the first segment goes through Context.getDir, which creates that directory in
			// the app's private area. Later segments are appended without being created, e.g.
			// "logs/x" gives getDir("logs", mode)/x.
			file = file == null ? context.getDir(segments[i], mode) : new File(file, segments[i]);
		}
		return file != null ? file.getAbsolutePath() : null;
	}

	/**
	 * 读json对象
	 * @param stream
	 */
	public static JSONObject readJsonObject(InputStream stream) {
		String jsonContent = Utils.readStreamAsString(stream);
		JSONObject json = null;
		if (jsonContent != null) {
			try {
				// Returns null when the text is not a valid JSON object.
				json = new JSONObject(jsonContent);
			} catch (JSONException e) {
				e.printStackTrace();
				json = null;
			}
		}
		return json;
	}

	/**
	 * 从流里读字符串
	 */
	public static String readStreamAsString(InputStream input) {
		StringBuilder sb = new StringBuilder();
		try {
			// Uses the platform default charset. Each line gets a trailing \n, so "a\r\nb" becomes
			// "a\nb\n", and on an I/O error the text read so far is returned.
			BufferedReader br = new BufferedReader(new InputStreamReader(input));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
			br.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	
	public static void writeBytesToFile(byte[] srcdata, String destPath) {
		try {
			File file = new File(destPath);
			// FileOutputStream truncates any existing file; errors are logged and not reported to
			// the caller.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(srcdata);
			fos.close();
		} catch (FileNotFoundException fne) {
			fne.printStackTrace();
			Log.w("writeBytesToFile", fne.toString());
		} catch (IOException e) {
			e.printStackTrace();
			Log.w("writeBytesToFile", e.toString());
		}
	}
	
	/**Strips the extension off of a file path
	 * @param path The path to strip
	 * @return A path with the extension removed
	 */

	public static String stripExtension(String path) {
		if (path != null && path.length() > 0) {
			// The dot counts only if it lies after the last slash, e.g. "a/b.txt" gives "a/b",
			// while "dir.v1/file" has its dot before the slash and is returned unchanged.
			int pos = path.lastIndexOf('.');
			if (pos > path.lastIndexOf('/') && pos < path.length()) {
				return path.substring(0, pos);
			}
		}
		return path;
	}

}
