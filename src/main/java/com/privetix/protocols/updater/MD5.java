package com.privetix.protocols.updater;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	/**
	 * Compares the file's MD5 with the given hex digest, ignoring case; a null digest or an
	 * unreadable file never matches.
	 */
	public static boolean matches(String md5, File file) {
		if (md5 == null) {
			return false;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[4096];
				int len;
				// Stops at end of stream, where read returns -1.
				while ((len = in.read(buf)) > 0) {
					digest.update(buf, 0, len);
				}
			} finally {
				in.close();
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// %02x keeps a leading zero and prints a negative byte unsigned, so 0x0a gives
				// "0a" and -1 gives "ff"; the hex is always 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString().equalsIgnoreCase(md5);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return false;
	}
}
