package com.quarevel.pay.util;

/**
 * 磁道解密(3DES): decryptToBytes turns a key hex (the main key) and an encrypted hex (the
 * working key) into the clear bytes; decryptPayload turns a track 2 that the reader encrypted
 * (银联模式: the 16 digits before the last character encrypted, the rest clear) back into the
 * clear track.
 */
public final class CryptoUtils {
	/** 磁道密钥: the track working key under the main key 1111... */
	public static final String keyDefault = HexCodec.encode(decryptToBytes("11111111111111111111111111111111",
			"639086932751FD346D27BDCD96189B3E"));

	public static byte[] decryptToBytes(String keyHex, String dataHex) {
		return TripleDes.decrypt(new DesKey(HexCodec.decode(keyHex)), HexCodec.decode(dataHex));
	}

	public static String decryptPayload(String keyHex, String track) {
		int end = track.length() - 1;
		int start = end - 16;
		String clear = HexCodec.encode(decryptToBytes(keyHex, track.substring(start, end)));
		return track.substring(0, start) + clear + track.substring(end);
	}
}
