/*
 * Sends encrypted requests to the server over HTTP POST and keeps session cookies between calls.
 * request builds the body "channel|ciphertext|signature" from the channel code, the KeyManager key
 * and a CryptoUtil signature, then calls post. post sends the body with cookies built from
 * sessionCookie and AppConfig.jsessionId, reads the whole reply as one string, and calls
 * saveSessionCookie to capture a new SESSION_COOKIE. The cookie fields are static and shared by
 * every call, so cookie changes from one request carry into the next.
 */
package com.quarevel.pay.util;

import org.bouncycastle.util.encoders.Base64;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.KeyManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;


/**
 * 与服务器进行数据交互类
 */
public class NetworkClient {
	/** * session cookie */
	public static String sessionCookie = null;
	/**
	 * Holds the last Cookie header value sent; it keeps its old value when neither sessionCookie
	 * nor jsessionId is set.
	 */
	public static String requestCookie = null;
	public static String reserved = null;

	public static String request(String keyType, String url, String desStrg)
			throws Exception {
		/**
		 * 组装请求需要的参数,格式：渠道号|密文|签名
		 */
		String channelCoded = "";
		String encodedChannel;
		// Each listed code is sent as its own decimal text, Base64-encoded. Any other value falls
		// back to "1", so code 1 becomes "MQ==" and code 20 becomes "MjA=".
		if (AppConfig.channelCode == 20) {
			channelCoded = String.valueOf(AppConfig.channelCode);
			encodedChannel = new String(Base64.encode(channelCoded.getBytes("UTF-8")),
					"UTF-8");
		} else if (AppConfig.channelCode == 36) {
			encodedChannel = new String(Base64.encode("36".getBytes("UTF-8")),
					"UTF-8");
		} else if (AppConfig.channelCode == 26) {
			encodedChannel = new String(Base64.encode("26".getBytes("UTF-8")),
					"UTF-8");
		} else if (AppConfig.channelCode == 29) {
			encodedChannel = new String(Base64.encode("29".getBytes("UTF-8")),
					"UTF-8");
		} else if (AppConfig.channelCode == 32) {
			encodedChannel = new String(Base64.encode("32".getBytes("UTF-8")),
					"UTF-8");
		} else if (AppConfig.channelCode == 41) {
			encodedChannel = new String(Base64.encode("41".getBytes("UTF-8")),
					"UTF-8");
		} else if (AppConfig.channelCode == 23) {
			encodedChannel = new String(Base64.encode("23".getBytes("UTF-8")),
					"UTF-8");
		}else if (AppConfig.channelCode == 47) {
			encodedChannel = new String(Base64.encode("47".getBytes("UTF-8")),
					"UTF-8");
		}else if (AppConfig.channelCode == 43) {
			encodedChannel = new String(Base64.encode("43".getBytes("UTF-8")),
					"UTF-8");
		} else {
			encodedChannel = new String(Base64.encode("1".getBytes("UTF-8")),
					"UTF-8"); //渠道号1转成base64
		}

		KeyManager keyManager = KeyManager.getInstance();
		byte[] key = keyManager.getKey(); //获取秘钥
		byte[] rawData = desStrg.getBytes("Utf-8");//参数串转BYTE数组
		// The UTF-8 parameter string is encrypted with the KeyManager key, then Base64-encoded for
		// the text body.
		byte[] desByte = keyManager.encrypt(key, rawData);//对参数串进行加密
		String b64desStrg = new String(Base64.encode(desByte), "UTF-8");//加密后的字节数组转成base64

		Log.i("info", "#" + b64desStrg + "#");

		// The signature is computed over the plaintext parameters, not over the ciphertext, with
		// keyType passed through to CryptoUtil.sign.
		String sign = CryptoUtil.sign(keyType, desStrg);
		Log.i("info", "#" + sign + "#");
		String strg = encodedChannel + "|" + b64desStrg + "|" + sign;//组装请求参数
		Log.i("info", "参数：" + strg);
		// The plaintext parameters also go to post as its third argument. The server's reply, or
		// post's error text, is returned unchanged.
		String str2 = post(strg, url, desStrg);

		return str2;
	}

	/**   
	 * 保存响应参数cookie 
	 * @param connection 请求连接
	 */
	public static void saveSessionCookie(HttpURLConnection connection) {
		String value = null;
		// getHeaderField returns only the last Set-Cookie header when several are present, so the
		// full list is checked when that one lacks the session token.
		value = connection.getHeaderField("Set-Cookie");
		Log.i("info", "cookie value:" + value);

		if (value == null || !value.contains("SESSION_COOKIE=")) {
			Map<String, List<String>> map = connection.getHeaderFields();
			Log.e("error", "map---------->" + map);
			List<String> cookies = map.get("Set-Cookie");
			String tempSessionId = "";
			if (cookies != null) {
				for (String key : cookies) {
					// Values are joined with no separator; below, only whether the joined text
					// contains SESSION_COOKIE= matters.
					tempSessionId += key;
					value = tempSessionId;
					Log.i("info", "tempSessionId---------->" + tempSessionId);
				}
			}
		}

		Log.i("info", "最原始的---------->" + value);

		String splitStrg = null;
		if (!TextUtils.isEmpty(value)) {
			String sessionValue = null;
			if (value.contains("SESSION_COOKIE=")) {
				splitStrg = "SESSION_COOKIE=";
				String[] values = value.split(splitStrg);
				Log.i("info", "value.length----->" + values.length);

				if (values.length >= 2) {
					Log.i("info", "tempSessionId=====" + value + "containSession"
							+ values[1]);
					// Example: "SESSION_COOKIE=abc; Path=/" splits into "" and "abc; Path=/". The
					// text before the first ';' then gives sessionCookie "SESSION_COOKIE=abc".
					String[] sessionValues = values[1].split(";");
					sessionValue = sessionValues[0];
					Log.i("info", "sessionValue5555555555555555555"
							+ sessionValue);
				}
			}

			// When no token is found, sessionCookie keeps its previous value, so the earlier
			// session stays in use.
			if (sessionValue != null) {
				sessionCookie = "SESSION_COOKIE=" + sessionValue;
				Log.i("info", "##### " + sessionValue);
			}

		} else {
			Log.i("info", "未获得连接对象");
		}
	}

	/**   
	 * 请求数据，响应数据返回
	 * @param strg 参数
	 * @param path 请求URL
	 * @param desStrg 响应密钥, 作为fc_des3_key随请求发送
	 * @return rString 响应参数
	 */
	public static String post(String strg, String path, String desStrg) {

		String rString = "";
		strg.getBytes();
		URL url;
		HttpURLConnection conn = null;
		try {
			Log.i("info", "请求URL:" + path);
			Log.i("info", "请求参数:" + strg);
			url = new URL(path);
			// 服务器以此密钥加密响应
			strg = new JSONObject(strg).put("fc_des3_key", desStrg).toString();

			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(2 * 60 * 1000);
			conn.setReadTimeout(2 * 60 * 1000);
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			// 写入xmldata
			byte[] xmlbyte = strg.getBytes("UTF-8");
			conn.setRequestProperty("Content-length",
					String.valueOf(xmlbyte.length));

			Log.i("info", "requestSessionStrg---第二次请求前1-->" + requestCookie);
			String sessionId = AppConfig.jsessionId;
			// With both set, the header is "SESSION_COOKIE=abc;JSESSIONID=xyz". With only the
			// session cookie it is "SESSION_COOKIE=abc;", and with only jsessionId it is
			// "JSESSIONID=xyz".
			if (sessionCookie != null) {
				requestCookie = sessionCookie + ";";
				if (sessionId != null) {
					requestCookie = requestCookie + "JSESSIONID=" + sessionId;
				}
			} else if (sessionId != null) {
				requestCookie = "JSESSIONID=" + sessionId;
			}

			Log.i("info", "requestSessionStrg---第二次请求前2-->" + requestCookie);
			if (requestCookie != null) {
				conn.setRequestProperty("Cookie", requestCookie);
			}

			conn.setRequestMethod("POST");
			DataOutputStream outStream = new DataOutputStream(
					conn.getOutputStream());
			outStream.write(xmlbyte);// 写入xml字符串
			outStream.flush();
			outStream.close();
			Log.i("info", "数据发送完成,等待响应...");
			InputStream inStream = conn.getInputStream();
			BufferedReader reader = null;
			if (inStream != null) {
				reader = new BufferedReader(new InputStreamReader(inStream,
						"utf-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					rString = rString + line;
				}
				Log.i("info", "解密前数据:" + rString);
			}
			reader.close();
			inStream.close();

			// 保存session
			saveSessionCookie(conn);

			Log.i("info", AppConfig.jsessionId + "ConstantsUtil.SESSION_ID");
			Log.i("info", "requestSessionStrg---第一次请求后-->" + requestCookie);
		} catch (Exception e) {
			Log.e("tag", "httpClientUtils EEOR:" + e.toString());
			rString = "未连接到服务器,请稍后再试!";
			if (conn != null) {
				conn.disconnect();
			}
		}

		return rString;
	}
}
