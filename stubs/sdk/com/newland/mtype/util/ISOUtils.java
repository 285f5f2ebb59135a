package com.newland.mtype.util;

/**
 * Stand-in for the Newland device SDK's ISO helper (no registry serves it): upper-case hex of bytes.
 */
public class ISOUtils {
	public static String hexString(byte[] data) {
		StringBuilder b = new StringBuilder();
		for (byte x : data) b.append(String.format("%02X", x & 0xff));
		return b.toString();
	}
}
