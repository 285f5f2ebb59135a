package com.quarevel.pay.config;

import com.quarevel.pay.util.AppConfig;

/**
 * 理财(P2P)接口及图片地址
 */
public class UrlConfig {
	/** 理财接口地址, 后接"xxx.do" */
	public static String appUrl = AppConfig.server("http://mobile.payment.example:8000/marhui/app/");
	/** 图片地址 */
	public static String baseUrl = AppConfig.server("http://mobile.payment.example:8000/marhui/");
}
