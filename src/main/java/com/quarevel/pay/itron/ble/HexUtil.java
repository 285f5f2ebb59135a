package com.quarevel.pay.itron.ble;

import com.quarevel.pay.util.HexCodec;

/**
 * 十六进制转换(大写, the callers look for 'D' and 'F').
 */
public final class HexUtil {
	public static String toHexString(byte[] data) {
		return HexCodec.encode(data);
	}
}
