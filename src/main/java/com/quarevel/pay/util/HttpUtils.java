package com.quarevel.pay.util;

import android.content.Context;
import android.util.Log;

import com.quarevel.pay.borrow.StatusInfo;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.config.UrlConfig;
import com.quarevel.pay.crypto.CryptUtil;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 理财(P2P)接口: 以表单提交auth、info、sign到UrlConfig.appUrl + "xxx.do", 响应为json。
 * sign = MD5(auth + info + AppState.signKey)(gb2312编码, 大写)。
 * 连接失败或服务器未正常响应时返回"503", 从不返回null。
 */
public class HttpUtils {

	/** 连接失败时的返回值 */
	public static final String CONNECT_ERROR = "503";

	/**
	 * 表单提交(application/x-www-form-urlencoded, UTF-8)
	 */
	public static String postForm(String[] names, String[] values, String url) {
		StringBuilder body = new StringBuilder();
		try {
			for (int i = 0; i < names.length; i++) {
				if (i > 0) {
					body.append('&');
				}
				body.append(names[i]).append('=').append(URLEncoder.encode(values[i], "UTF-8"));
			}
			return send(url, "application/x-www-form-urlencoded; charset=UTF-8",
					body.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.e("HttpUtils", "postForm " + url + ": " + e);
			return CONNECT_ERROR;
		}
	}

	/**
	 * 签名后提交, path相对于UrlConfig.appUrl
	 */
	public static String postSignedRequest(Context context, String path, String info) {
		String auth = AuthUtils.buildAuthJson(context);
		String sign = CryptUtil.hash(auth + info + AppState.signKey, "gb2312").toUpperCase();
		return postForm(new String[] { "auth", "info", "sign" }, new String[] { auth, info, sign },
				UrlConfig.appUrl + path);
	}

	public static String requestWithProgress(Context context, String path, String info) {
		return postSignedRequest(context, path, info);
	}

	public static String requestAndNotify(Context context, String path, String info) {
		return postSignedRequest(context, path, info);
	}

	/**
	 * 提交并把响应的error、msg放入StatusInfo; 响应不是json时返回null(调用处提示服务异常)
	 */
	public static StatusInfo submitAndGetBean(Context context, String path, String info) {
		String result = postSignedRequest(context, path, info);
		try {
			JSONObject json = new JSONObject(result);
			StatusInfo status = new StatusInfo();
			status.setCode(Integer.parseInt(json.getString("error")));
			status.setMessage(json.optString("msg"));
			return status;
		} catch (Exception e) {
			Log.e("HttpUtils", "submitAndGetBean " + path + ": " + result);
			return null;
		}
	}

	/**
	 * 提交并返回响应的error; 响应不是json时返回503
	 */
	public static int submitAndGetErrorCode(Context context, String path, String info) {
		String result = postSignedRequest(context, path, info);
		try {
			return Integer.parseInt(new JSONObject(result).getString("error"));
		} catch (Exception e) {
			Log.e("HttpUtils", "submitAndGetErrorCode " + path + ": " + result);
			return Integer.parseInt(CONNECT_ERROR);
		}
	}

	/**
	 * 签名后以multipart/form-data提交auth、info、sign及文件file(image为其Base64内容)
	 */
	public static String submitSignedInfo(Context context, String path, String info, String image) {
		String auth = AuthUtils.buildAuthJson(context);
		String sign = CryptUtil.hash(auth + info + AppState.signKey, "gb2312").toUpperCase();
		String boundary = "----" + System.currentTimeMillis();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			String[] names = { "auth", "info", "sign" };
			String[] values = { auth, info, sign };
			for (int i = 0; i < names.length; i++) {
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names[i]
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + values[i] + "\r\n")
						.getBytes(StandardCharsets.UTF_8));
			}
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"head.png\""
					+ "\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			body.write(Base64.decode(image));
			body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			return send(UrlConfig.appUrl + path, "multipart/form-data; boundary=" + boundary, body.toByteArray());
		} catch (Exception e) {
			Log.e("HttpUtils", "submitSignedInfo " + path + ": " + e);
			return CONNECT_ERROR;
		}
	}

	private static String send(String url, String contentType, byte[] body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(30 * 1000);
		conn.setReadTimeout(60 * 1000);
		conn.setRequestProperty("Content-Type", contentType);
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			Log.e("HttpUtils", url + " HTTP " + conn.getResponseCode());
			return CONNECT_ERROR;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			data.write(buf, 0, n);
		}
		in.close();
		return new String(data.toByteArray(), StandardCharsets.UTF_8);
	}
}
