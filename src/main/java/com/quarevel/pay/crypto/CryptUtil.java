package com.quarevel.pay.crypto;

import org.bouncycastle.util.encoders.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.quarevel.pay.util.HexCodec;

/**
 * 理财(P2P)接口的字段加密与签名摘要
 */
public class CryptUtil {

	/**
	 * 3DES加密(DESede/ECB/PKCS5Padding), 密钥取key的前24个字节, 不足以'0'补齐
	 * @return Base64密文
	 */
	public static String encrypt(String plain, String key) {
		byte[] keyBytes = new byte[24];
		byte[] raw = key.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < 24; i++) {
			keyBytes[i] = i < raw.length ? raw[i] : (byte) '0';
		}
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
			return new String(Base64.encode(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * MD5摘要(小写十六进制), text按charset编码
	 */
	public static String hash(String text, String charset) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return HexCodec.encode(md.digest(text.getBytes(Charset.forName(charset)))).toLowerCase();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
