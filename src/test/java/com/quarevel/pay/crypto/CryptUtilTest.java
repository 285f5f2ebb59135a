package com.quarevel.pay.crypto;

import static org.junit.Assert.assertEquals;

import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.AppConfig;

import org.bouncycastle.util.encoders.Base64;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** 理财接口字段加密的密钥规则及服务器地址设置 */
public class CryptUtilTest {

	private static String decrypt(String b64, String key24) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key24.getBytes(StandardCharsets.UTF_8), "DESede"));
		return new String(cipher.doFinal(Base64.decode(b64)), StandardCharsets.UTF_8);
	}

	@Test
	public void encryptUsesFirst24KeyBytes() throws Exception {
		String cipher = CryptUtil.encrypt("张三", AppState.ENCRYPT_KEY);
		assertEquals("张三", decrypt(cipher, AppState.ENCRYPT_KEY.substring(0, 24)));
	}

	@Test
	public void encryptPadsShortKeyWithZeros() throws Exception {
		String cipher = CryptUtil.encrypt("123456", "short");
		assertEquals("123456", decrypt(cipher, "short0000000000000000000"));
	}

	@Test
	public void serverSettingReplacesUrlPrefix() {
		String url = "http://mobile.payment.example:8000/marhui/app/login.do";
		System.clearProperty("pay.server");
		assertEquals(url, AppConfig.server(url));
		System.setProperty("pay.server", "http://127.0.0.1:18080");
		try {
			assertEquals("http://127.0.0.1:18080/marhui/app/login.do", AppConfig.server(url));
		} finally {
			System.clearProperty("pay.server");
		}
	}
}
