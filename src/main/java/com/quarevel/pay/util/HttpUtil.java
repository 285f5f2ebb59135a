package com.quarevel.pay.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 文件上传(multipart/form-data), 响应格式同NetworkClient.post
 */
public class HttpUtil {

	private static final String BOUNDARY = "----QuarevelPayBoundary";

	/**
	 * 上传文字参数及文件
	 * @param url 上传地址
	 * @param params 文字参数
	 * @param files 文件参数
	 * @return 响应内容
	 */
	public static String upload(String url, Map<String, String> params, Map<String, File> files) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(2 * 60 * 1000);
		conn.setReadTimeout(2 * 60 * 1000);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		// 与NetworkClient.post相同的会话cookie
		String cookie = NetworkClient.sessionCookie;
		if (AppConfig.jsessionId != null) {
			cookie = (cookie != null ? cookie + ";" : "") + "JSESSIONID=" + AppConfig.jsessionId;
		}
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}

		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		for (Map.Entry<String, String> param : params.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
					+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
			out.write(String.valueOf(param.getValue()).getBytes("UTF-8"));
			out.write("\r\n".getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> file : files.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
					+ "\"; filename=\"" + file.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			FileInputStream in = new FileInputStream(file.getValue());
			byte[] buf = new byte[4096];
			int n;
			try {
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.flush();
		out.close();

		InputStream inStream = conn.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
		StringBuilder result = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			result.append(line);
		}
		reader.close();
		NetworkClient.saveSessionCookie(conn);
		Log.i("info", "上传响应:" + result);
		return result.toString();
	}
}
