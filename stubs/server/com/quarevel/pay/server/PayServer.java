package com.quarevel.pay.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's server, which can't be had: one JDK-only program with in-memory state.
 * POST *.do is the P2P API (P2pApi); any other POST is the main API (MainApi); GET serves the
 * files the server holds (uploaded pictures, the app download). Verification codes go to the log
 * (a stand-in for the SMS service); card payments are approved (a stand-in for the acquirer).
 * Start: java -cp target/server com.quarevel.pay.server.PayServer [port] (see README).
 */
public class PayServer {

	private final HttpServer http;
	private final Map<String, byte[]> files = new ConcurrentHashMap<>();
	private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
	private final MainApi main;
	private final P2pApi p2p;
	/** 参考数据目录 (banks, provinces, face values, help texts) */
	final Path dataDir = Paths.get(System.getProperty("pay.server.data", "stubs/server/data"));

	private PayServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		main = new MainApi(this);
		p2p = new P2pApi(this);
		http.createContext("/", this::serve);
	}

	/** Starts on the port (0 = a free one). */
	public static PayServer start(int port) throws IOException {
		PayServer server = new PayServer(port);
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public MainApi main() {
		return main;
	}

	public P2pApi p2p() {
		return p2p;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		PayServer server = start(port);
		log("listening on http://127.0.0.1:" + server.port());
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("POST".equals(ex.getRequestMethod())) {
				byte[] body = readAll(ex.getRequestBody());
				if (path.endsWith(".do")) {
					String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 3);
					p2p.handle(ex, name, body);
				} else {
					main.handle(ex, body);
				}
			} else {
				byte[] file = files.get(path);
				if (file == null) {
					ex.sendResponseHeaders(404, -1);
				} else {
					ex.sendResponseHeaders(200, file.length);
					ex.getResponseBody().write(file);
				}
			}
		} catch (RuntimeException e) {
			log("error: " + e);
			e.printStackTrace();
			send(ex, 500, "server error", StandardCharsets.UTF_8);
		} finally {
			ex.close();
		}
	}

	// ---- shared helpers for MainApi and P2pApi ----

	static void log(String line) {
		System.out.println("[pay-server] " + line);
	}

	/** Stores a file the server then serves by GET at path (e.g. "/files/sign/12.png"). */
	public void putFile(String path, byte[] data) {
		files.put(path, data);
	}

	/** The file held at path, or null. */
	public byte[] file(String path) {
		return files.get(path);
	}

	/** The SMS service's stand-in: the code goes to the log, for the user to type. */
	public void sendSms(String mobile, String code) {
		smsCodes.put(mobile, code);
		log("sms to " + mobile + ": verification code " + code);
	}

	/** The last code sent to the mobile, or null. */
	public String lastSms(String mobile) {
		return smsCodes.get(mobile);
	}

	public String readData(String name) {
		try {
			return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("reference data " + name + " missing in " + dataDir, e);
		}
	}

	/** A reference data file's bytes (e.g. the app download). */
	public byte[] readBytes(String name) {
		try {
			return Files.readAllBytes(dataDir.resolve(name));
		} catch (IOException e) {
			throw new IllegalStateException("reference data " + name + " missing in " + dataDir, e);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int status, String text, Charset charset) throws IOException {
		byte[] data = text.getBytes(charset);
		ex.getResponseHeaders().set("Content-Type", "text/plain;charset=" + charset.name());
		ex.sendResponseHeaders(status, data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
	}

	/** application/x-www-form-urlencoded fields. */
	static Map<String, String> parseForm(byte[] body, Charset charset) {
		Map<String, String> form = new LinkedHashMap<>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, charset), URLDecoder.decode(value, charset));
		}
		return form;
	}

	/** multipart/form-data: text fields as String (UTF-8), file parts as byte[]. */
	static Map<String, Object> parseMultipart(HttpExchange ex, byte[] body) {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
		Map<String, Object> parts = new LinkedHashMap<>();
		String raw = new String(body, StandardCharsets.ISO_8859_1);
		int at = raw.indexOf(boundary);
		while (at >= 0) {
			int headStart = at + boundary.length();
			if (raw.startsWith("--", headStart)) {
				break;
			}
			int headEnd = raw.indexOf("\r\n\r\n", headStart);
			int next = raw.indexOf(boundary, headEnd);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = raw.substring(headStart, headEnd);
			byte[] data = raw.substring(headEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
			int n = head.indexOf("name=\"");
			String name = head.substring(n + 6, head.indexOf('"', n + 6));
			parts.put(name, head.contains("filename=") ? (Object) data : new String(data, StandardCharsets.UTF_8));
			at = next;
		}
		return parts;
	}

	/** Lower-case hex MD5 of the text's bytes in the charset. */
	static String md5Hex(String text, Charset charset) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** DESede/ECB/PKCS5Padding with the first 24 bytes of the key (padded with '0'). */
	static byte[] des3(int mode, String key, byte[] data) {
		try {
			byte[] k = new byte[24];
			byte[] kb = key.getBytes(StandardCharsets.UTF_8);
			for (int i = 0; i < 24; i++) {
				k[i] = i < kb.length ? kb[i] : (byte) '0';
			}
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(k, "DESede"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException("3DES failed", e);
		}
	}

	/** The main API's success reply: 1|Base64(3DES(json))|Base64(md5hex(middle)). */
	static String okReply(Object json, String key) {
		String middle = Base64.getEncoder().encodeToString(
				des3(Cipher.ENCRYPT_MODE, key, Json.write(json).getBytes(StandardCharsets.UTF_8)));
		String sign = Base64.getEncoder().encodeToString(
				md5Hex(middle, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
		return "1|" + middle + "|" + sign;
	}

	/** The main API's failure reply: 0|code|Base64(message). */
	static String errorReply(String code, String message) {
		return "0|" + code + "|" + Base64.getEncoder().encodeToString(message.getBytes(StandardCharsets.UTF_8));
	}
}
