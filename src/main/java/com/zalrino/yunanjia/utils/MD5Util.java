/*
 * Computes the MD5 of a text as a hex string.
 */
package com.zalrino.yunanjia.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 功能：MD5 摘要
 */
public class MD5Util {

	/**
	 * 文本 UTF-8 字节的 MD5，十六进制小写
	 */
	public static String ToMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder ret = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending. Each byte becomes
				// exactly two hex digits, so the result is always 32 characters.
				ret.append(String.format("%02x", b & 0xff));
			}
			return ret.toString();
		} catch (Exception e) {
			// Any failure, including a null text, is rethrown wrapped in RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
