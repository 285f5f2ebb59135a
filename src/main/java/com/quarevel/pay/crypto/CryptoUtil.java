package com.quarevel.pay.crypto;

import org.bouncycastle.util.encoders.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 响应解密及响应密钥生成
 *
 * 服务器响应格式: 1|Base64(3DES(json))|Base64(密文的MD5)。密文用各界面随请求发送的
 * 24位密钥(fc_des3_key)以DESede/ECB/PKCS5Padding加密。
 */
public class CryptoUtil {

	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private static final SecureRandom random = new SecureRandom();

	/**
	 * 解密响应体
	 * @param data Base64密文
	 * @param key 请求时发送的24位密钥
	 * @return 明文json
	 */
	public static String decrypt(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "DESede"));
			return new String(cipher.doFinal(Base64.decode(data.getBytes("UTF-8"))), "UTF-8");
		} catch (Exception e) {
			// 密钥或密文不对: 调用方按解析失败处理
			throw new IllegalArgumentException("decrypt failed", e);
		}
	}

	/**
	 * 请求签名: 参数串加密钥的MD5
	 */
	public static String sign(String key, String data) {
		return Md5Util.md5(data + key);
	}

	/**
	 * 生成24位随机密钥
	 */
	public static String generateKey() {
		StringBuilder key = new StringBuilder(24);
		for (int i = 0; i < 24; i++) {
			key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
		}
		return key.toString();
	}

	// 以下各名称均为generateKey
	public static String getPublicKey() { return generateKey(); }
	public static String generateId() { return generateKey(); }
	public static String generateRequestId() { return generateKey(); }
	public static String createSessionId() { return generateKey(); }
	public static String createKey() { return generateKey(); }
	public static String createToken() { return generateKey(); }
	public static String createUserName() { return generateKey(); }
	public static String generate() { return generateKey(); }
	public static String getDeviceId() { return generateKey(); }
	public static String getDeviceKey() { return generateKey(); }
	public static String getSessionKey() { return generateKey(); }
	public static String getSessionToken() { return generateKey(); }
	public static String getToken() { return generateKey(); }
	public static String getUniqueId() { return generateKey(); }
}
