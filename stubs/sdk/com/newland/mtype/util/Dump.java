package com.newland.mtype.util;

/**
 * Stand-in for the Newland device SDK's dump helper (no registry serves it): upper-case hex, bytes separated by spaces.
 */
public class Dump {
	public static String getHexDump(byte[] data) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) b.append(' ');
			b.append(String.format("%02X", data[i] & 0xff));
		}
		return b.toString();
	}
}
