package com.quarevel.pay.common;

import com.quarevel.pay.util.AppConfig;

/**
 * 设备唯一标识（启动页写入AppConfig）
 */
public class DeviceIdUtil {

	public static String getDeviceId() {
		return AppConfig.deviceId;
	}
}
