package com.quarevel.pay.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求加密密钥管理
 */
public class KeyManager {

	private static KeyManager instance;

	private final byte[] key = CryptoUtil.generateKey().getBytes(StandardCharsets.UTF_8);

	public static synchronized KeyManager getInstance() {
		if (instance == null) {
			instance = new KeyManager();
		}
		return instance;
	}

	public byte[] getKey() {
		return key;
	}

	/** DESede/ECB/PKCS5Padding加密 */
	public byte[] encrypt(byte[] key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
		return cipher.doFinal(data);
	}
}
