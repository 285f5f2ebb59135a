package com.quarevel.pay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.vo.AccountMoneyInfoResVO;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** 主接口: 请求带上各界面的响应密钥及会话, 服务器以该密钥加密的响应可解密并通过MD5校验 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkClientTest {

	private HttpServer server;
	private String requestBody;
	private String requestCookie;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		AppConfig.serverUrl = base + "/proOneMobile/forward/fcn.action";
		AppConfig.uploadUrl = base + "/proOneMobile/user/upload.action";
		AppConfig.jsessionId = "S-42";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** 服务器替身: 会话不符回9990, 否则以请求中的fc_des3_key按约定格式加密响应 */
	private void answer(HttpExchange ex) throws java.io.IOException {
		requestBody = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		requestCookie = ex.getRequestHeaders().getFirst("Cookie");
		String reply;
		try {
			if (requestCookie == null || !requestCookie.contains("JSESSIONID=S-42")) {
				reply = "0|9990|" + b64("会话已过期".getBytes(StandardCharsets.UTF_8));
			} else {
				String key = requestBody.startsWith("{")
						? new JSONObject(requestBody).getString("fc_des3_key")
						: requestBody.replaceAll("(?s).*name=\"fc_des3_key\".*?\r\n\r\n([^\r]*)\r\n.*", "$1");
				reply = encryptedReply("{\"reqCode\":\"0000\",\"reqMsg\":\"ok\",\"money\":\"12.50\"}", key);
			}
		} catch (Exception e) {
			throw new java.io.IOException(e);
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static String encryptedReply(String json, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
		String body = b64(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
		java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
		StringBuilder hex = new StringBuilder();
		for (byte b : md.digest(body.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return "1|" + body + "|" + b64(hex.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static String b64(byte[] data) {
		return new String(Base64.encode(data), StandardCharsets.UTF_8);
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** 界面处理响应的方式: 拆分、解密、校验MD5、Gson */
	private static AccountMoneyInfoResVO decode(String reply, String key) throws Exception {
		String[] a = reply.split("\\|");
		assertEquals(reply, 3, a.length);
		assertEquals(reply, "1", a[0]);
		String json = CryptoUtil.decrypt(a[1], key);
		assertEquals(new String(Base64.decode(a[2].getBytes("UTF-8"))), Md5Util.md5(a[1]));
		return new Gson().fromJson(json, AccountMoneyInfoResVO.class);
	}

	@Test
	public void requestCarriesScreenKeyAndSessionAndReplyDecrypts() throws Exception {
		String key = CryptoUtil.generateKey();
		assertEquals(24, key.length());

		String reply = ApiRequests.queryUserMoney("7", key);

		JSONObject sent = new JSONObject(requestBody);
		assertEquals("userMoneyAction_searchUserMoney", sent.getString("action"));
		assertEquals(key, sent.getString("fc_des3_key"));
		AccountMoneyInfoResVO vo = decode(reply, key);
		assertEquals("0000", vo.getReqCode());
		assertEquals("12.50", vo.getMoney());
	}

	@Test
	public void withoutLoginSessionServerAnswersSessionExpired() {
		AppConfig.jsessionId = null;
		String[] a = ApiRequests.queryUserMoney("7", CryptoUtil.generateKey()).split("\\|");
		assertEquals("0", a[0]);
		assertEquals("9990", a[1]);
	}

	@Test
	public void uploadSendsFieldsFilesAndSession() throws Exception {
		File pic = File.createTempFile("idPositive", ".jpg");
		Files.write(pic.toPath(), new byte[] { 1, 2, 3, 4 });
		String key = CryptoUtil.generateKey();
		Map<String, String> params = new HashMap<>();
		params.put("action", "userDPIAction_userDPI");
		params.put("fc_des3_key", key);
		Map<String, File> files = new HashMap<>();
		files.put("idPositive", pic);

		String reply = HttpUtil.upload(AppConfig.uploadUrl, params, files);

		assertTrue(requestBody.contains("name=\"action\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nuserDPIAction_userDPI\r\n"));
		assertTrue(requestBody.contains("name=\"idPositive\"; filename=\"" + pic.getName() + "\""));
		assertEquals("0000", decode(reply, key).getReqCode());
		pic.delete();
	}
}
