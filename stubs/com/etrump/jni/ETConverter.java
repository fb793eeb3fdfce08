// Stand-in for com.etrump.jni.ETConverter (a native font converter library, not available):
// without the native code no font is converted or passes the check, so the app keeps the
// default font. a(File) computes a file's MD5 for real.
package com.etrump.jni;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * All four native methods ignore their arguments and return false; only a(File) does real work.
 */
public class ETConverter {

	private static final ETConverter instance = new ETConverter();

	private ETConverter() {
	}

	/** getInstance() */
	public static ETConverter a() {
		return instance;
	}

	public boolean native_check_ttf_ex(byte[] font, String to, String key, int flags) {
		return false;
	}

	public boolean native_check_ttf(String from, String to, String key, int flags) {
		return false;
	}

	public boolean native_ftf2ttf_ex(byte[] font, String to, String key, int flags) {
		return false;
	}

	public boolean native_ftf2ttf(String from, String to, String key, int flags) {
		return false;
	}

	/** The file's MD5 as lower-case hex, or null when it cannot be read. */
	public static String a(File file) {
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (IOException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
