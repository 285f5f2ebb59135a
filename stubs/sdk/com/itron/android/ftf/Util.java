package com.itron.android.ftf;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the itron SDK's helper class (no registry serves it): hex and binary-string
 * conversion and the terminal date/time strings.
 */
public class Util {
	public static String BinToHex(byte[] data, int offset, int length) {
		StringBuilder b = new StringBuilder();
		for (int i = offset; i < offset + length; i++) b.append(String.format("%02X", data[i] & 0xff));
		return b.toString();
	}

	public static int binaryStr2Byte(String bits) {
		return Integer.parseInt(bits, 2);
	}

	public static byte[] hexStringToByteArray(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return out;
	}

	/** yyMMdd */
	public static String getCurrentDateYY() {
		return new SimpleDateFormat("yyMMdd").format(new Date());
	}

	/** HHmmss */
	public static String getCurrentTime() {
		return new SimpleDateFormat("HHmmss").format(new Date());
	}
}
