package com.quarevel.pay.crypto;

/**
 * 3DES密钥
 */
public class Des3 {

	/** 响应密钥, 与CryptoUtil.generateKey相同 */
	public static String generate32Key() {
		return CryptoUtil.generateKey();
	}
}
