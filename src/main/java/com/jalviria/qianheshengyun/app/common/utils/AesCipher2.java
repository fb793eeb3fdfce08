/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, and carries the ciphertext
 * as Base64 text. The one-argument overloads call the two-argument ones with DEFAULT_KEY, so text
 * encrypted under one key decodes only with the same key bytes. Every failure is printed and
 * returned as null instead of being thrown.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher2 {
	/**
	 * Key used by the one-argument overloads; like any key passed in, its bytes must number 16, 24
	 * or 32 for the cipher to accept it.
	 */
	public static final String DEFAULT_KEY = "YOUR_16_BYTE_KEY";

	/**
	 * 加密
	 * 
	 * @param p_Key
	 *            密钥
	 * @param p_Text
	 *            加密内容
	 * @return String 加密后的内容
	 */
	public static String encrypt(String p_Key, String p_Text) {
		String encrypt = null;
		if (null == p_Text) {
			return null;
		}
		try {
			// Key bytes come from the platform default charset. A null key throws here and a key
			// of the wrong length makes init throw; both end in a null result.
			SecretKeySpec skeySpec = new SecretKeySpec(p_Key.getBytes(),
					"Rijndael");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			byte[] encrypted = cipher.doFinal(p_Text.getBytes());
			// Base64.DEFAULT adds a trailing newline, which trim drops. Long ciphertexts also get
			// line breaks inside the text, and decode accepts those.
			encrypted = Base64.encode(encrypted, Base64.DEFAULT);
			encrypt = new String(encrypted);
			encrypt = encrypt.trim();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return encrypt;
	}

	/**
	 * 加密
	 * 
	 * @param p_Text
	 *            加密内容
	 * @return String 加密后的内容
	 */
	public static String encrypt(String p_Text) {
		return encrypt(DEFAULT_KEY, p_Text);
	}

	/**
	 * 解密
	 * 
	 * @param p_Text
	 *            解密内容
	 * @return String 解密后的内容
	 */
	public static String decrypt(String p_Text) {
		return decrypt(DEFAULT_KEY, p_Text);
	}

	/**
	 * 解密
	 * 
	 * @param p_Key
	 *            密钥
	 * @param p_Text
	 *            解密内容
	 * @return String 解密后的内容
	 */
	public static String decrypt(String p_Key, String p_Text) {
		String decrypt = null;
		if (null == p_Text) {
			return null;
		}
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(p_Key.getBytes(),
					"Rijndael");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// Malformed Base64 throws IllegalArgumentException, and a wrong key usually shows up
			// as BadPaddingException in doFinal; either way the method returns null.
			byte[] source = Base64.decode(p_Text, Base64.DEFAULT);
			// Plaintext bytes are turned back into text with the platform default charset, the
			// same one encrypt used to make them.
			decrypt = new String(cipher.doFinal(source));
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypt;
	}

}
