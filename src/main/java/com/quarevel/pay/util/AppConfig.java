/*
 * Holds the app's shared settings as public static fields: endpoint URLs, session id, channel and
 * terminal codes, and device id. During class initialization each endpoint URL goes through
 * server(). If the pay.server system property is set before first use, it replaces the host part
 * of those URLs.
 */
package com.quarevel.pay.util;

public class AppConfig {
	/** 秘钥在手机APP端的名称 */
	public static String homeKey = "homekey";
	public static String jsessionId = null;
	public static String baseUrl = server("http://mobile.payment.example:8000/proOneMobile/");
    public static String versionPrefix = "1.0.0.0.";
    public static int maxRetry = 3;
    public static int channelCode = 1;
    public static int mode=0;
    public static String cacheTag="";
    public static String cacheValue="";
    public static String forwardUrl=server("http://mobile.payment.example:8000/proOneMobile/forward/fcn.action");
	public static String userDpiUrl=server("http://mobile.payment.example:8000/proOneMobile/user/userDPIAction_plaintextUserDPI.action");
	/** 接口请求地址 */
	public static String serverUrl = forwardUrl;
	/** 实名认证上传地址 */
	public static String uploadUrl = userDpiUrl;
	/** 终端类型、角色、支付方式 */
	public static int terminalTypeId = 1;
	public static int roleId = 1;
	/**
	 * Copies channelCode's value at class initialization, so later changes to channelCode do not
	 * reach it.
	 */
	public static int payMode = channelCode;
	/** 设备唯一标识(onlyUuid) */
	public static String deviceId = null;

	/** 服务器地址前缀, 系统属性pay.server设置时以其替换 */
	public static final String SERVER_PREFIX = "http://mobile.payment.example:8000";

	public static String server(String url) {
		String server = System.getProperty("pay.server");
		// With pay.server set to S, baseUrl becomes S + "/proOneMobile/". A URL that does not
		// start with SERVER_PREFIX is returned unchanged.
		if (server != null && url.startsWith(SERVER_PREFIX)) {
			return server + url.substring(SERVER_PREFIX.length());
		}
		return url;
	}
}
