package com.quarevel.pay.itron.ble;

import com.quarevel.pay.util.CryptoUtils;
import com.quarevel.pay.util.DesKey;
import com.quarevel.pay.util.HexCodec;
import com.quarevel.pay.util.TripleDes;

/**
 * 艾创蓝牙刷卡器数据解密(3DES). KEY is the terminal's data key; the repo names none of its own, so
 * it is the track key the Newland readers use (CryptoUtils.keyDefault).
 */
public final class CryptoUtil {
	public static final DesKey KEY = new DesKey(HexCodec.decode(CryptoUtils.keyDefault));

	public static byte[] decrypt(DesKey key, byte[] data) {
		return TripleDes.decrypt(key, data);
	}
}
