package com.quarevel.pay.crypto;

import com.quarevel.pay.util.HexCodec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要(小写十六进制)
 */
public class Md5Util {

	public static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return HexCodec.encode(md.digest(text.getBytes(StandardCharsets.UTF_8))).toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String digest(String text) {
		return md5(text);
	}

	public static String encrypt(String text) {
		return md5(text);
	}
}
