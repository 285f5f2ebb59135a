// Stand-in for the LianLian mobile pay SDK's PayResult (the vendor jar is served by no registry):
// checks the MD5 sign of a pay result.
package com.quarevel.pay.sdk.llpay.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONObject;

public class PayResult {

	private final JSONObject result;

	public PayResult(String result) {
		this.result = PaySignUtil.parseJson(result);
	}

	/**
	 * 2 when the result's "sign" is the lowercase MD5 hex of its other non-empty fields as
	 * key=value joined by '&' in key order; 1 when it has no sign; 0 when the sign does not match.
	 */
	public int checkSign() {
		String sign = result.optString("sign");
		if (sign.isEmpty()) {
			return 1;
		}
		TreeMap<String, String> fields = new TreeMap<String, String>();
		for (Iterator<String> it = result.keys(); it.hasNext();) {
			String key = it.next();
			if (!"sign".equals(key) && !result.optString(key).isEmpty()) {
				fields.put(key, result.optString(key));
			}
		}
		StringBuilder text = new StringBuilder();
		for (String key : fields.keySet()) {
			text.append(text.length() == 0 ? "" : "&").append(key).append('=').append(fields.get(key));
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5)).equalsIgnoreCase(sign) ? 2 : 0;
		} catch (NoSuchAlgorithmException e) {
			return 0;
		}
	}
}
