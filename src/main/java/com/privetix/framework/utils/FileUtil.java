/*
 * Blocking file helpers for reading, writing, copying and deleting files and for reading raw
 * resources. Most catch their own exceptions, print them and return an empty or default result
 * instead of throwing.
 */
package com.privetix.framework.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtil {
	
	/**
	 * Deletes children depth first and stops at the first one that fails, returning false and
	 * leaving the rest in place. A null listing is skipped, and the final delete decides the
	 * result.
	 */
	public static boolean deleteRecursively(File dirOrFile) {
		if (dirOrFile.isDirectory()) {
			String[] children = dirOrFile.list();
			if (children != null) {
				for (int i = 0;i < children.length; i++) {
					if (!deleteRecursively(new File(dirOrFile, children[i])))
						return false;
				}
			}
		}
		return dirOrFile.delete();
	}
	
    public static String readFile(String file){
    	String ret = "";
        try (FileInputStream is = new FileInputStream(file)) {
        	// Sizes the buffer from available() and makes a single read into it. On any exception,
        	// "" is returned, and the file is closed either way.
        	int length = is.available();
        	byte[] buffer = new byte[length];
        	is.read(buffer);
        	ret = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        return ret;
     }

    /**
     * Writes text in the platform default charset after deleting any existing file; errors are
     * only printed.
     */
    public static void writeFile(String fileName, String text){
        File file = new File(fileName);  
        if(file.exists())  
        {
        	file.delete();
        }
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			out.write(text.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}       
    }   
    
	public static void writeBytes(byte[] bytes, File file) {
		if (file.exists())
			file.delete();
		// Missing parent directories are created before the stream opens, since opening fails
		// without them.
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies in 5 KB chunks and creates the destination's parent directories. Errors are printed
	 * and not rethrown; both files are closed either way.
	 */
	public static void copyFile(File src, File dst) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(src);
			BufferedInputStream bis = new BufferedInputStream(fis);

			if(!dst.getParentFile().exists()){
				dst.getParentFile().mkdirs();
			}
			fos = new FileOutputStream(dst);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			byte[] buf = new byte[1024 * 5];
			int len = 0;
			while ((len = bis.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			bos.flush();

			// These closes flush and release both files on success. The finally block closes the
			// raw streams again, which does nothing to an already closed file stream.
			bis.close();
			bos.close();
			fos.close();
			fis.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try { if (fis != null) fis.close(); } catch (IOException e) { e.printStackTrace(); }
			try { if (fos != null) fos.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * Appends a newline after every line read, so non-empty output always ends with one and CR LF
	 * endings become LF. On IOException it returns what was read so far.
	 */
	public static String readRawResource(Context context, int resid) {
		String text = "";
		try {
			InputStream inputStream = context.getResources().openRawResource(
					resid);
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader reader = new BufferedReader(inputStreamReader);
				String line = null;
				while ((line = reader.readLine()) != null) {
					text += line + "\n";
				}
				inputStream.close();
				return text;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}
	
	/**
	 * Returns null when the resource text is not a JSON object, including when nothing could be
	 * read.
	 */
	public static JSONObject readRawResourceAsJson(Context context, int resid){
		String json = readRawResource(context, resid);
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
}
