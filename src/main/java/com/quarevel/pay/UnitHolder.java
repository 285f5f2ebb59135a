package com.quarevel.pay;

import com.quarevel.pay.util.AppConfig;

/**
 * 渠道号(与 AppConfig.channelCode 相同)
 */
public class UnitHolder {
	public static int unit = AppConfig.channelCode;
	public static int ONE = unit;
}
