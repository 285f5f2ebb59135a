package com.quarevel.pay.util;

public class AppConfig {
	/** 秘钥在手机APP端的名称 */
	public static String homeKey = "homekey";
	public static String jsessionId = null;
	public static String baseUrl = "http://mobile.payment.example:8000/proOneMobile/";
    public static String versionPrefix = "1.0.0.0.";
    public static int maxRetry = 3;
    public static int channelCode = 1;
    public static int mode=0;
    public static String cacheTag="";
    public static String cacheValue="";
    public static String forwardUrl="http://mobile.payment.example:8000/proOneMobile/forward/fcn.action";
	public static String userDpiUrl="http://mobile.payment.example:8000/proOneMobile/user/userDPIAction_plaintextUserDPI.action";
}
