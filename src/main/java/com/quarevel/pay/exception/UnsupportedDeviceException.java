package com.quarevel.pay.exception;

/**
 * 不支持的刷卡器类型
 */
public class UnsupportedDeviceException extends RuntimeException {
	public UnsupportedDeviceException(String deviceType) {
		super(deviceType);
	}
}
