package com.quarevel.pay.config;

/**
 * 理财(P2P)模块的常量与登录状态
 */
public class AppState {
	/** 签名密钥: sign = MD5(auth + info + signKey) */
	public static final String signKey = "marhuiSignKey2015";
	/** 字段加密密钥(CryptUtil.encrypt) */
	public static final String ENCRYPT_KEY = "marhuiEncryptKey20150101A";
	public static final String encryptKey = ENCRYPT_KEY;
	public static final String cryptKey = ENCRYPT_KEY;
	public static final String passwordKey = ENCRYPT_KEY;

	/** 注册成功后的用户名及标志(8), 登录界面据此填入用户名 */
	public static String userName;
	public static int loginFlag;

	/** 登录后查询的个人信息 */
	public static String userId;
	public static String realName;
	public static String cellPhone;
	public static boolean idVerified;
	public static boolean auditPassed;
	public static String personJson;
	public static boolean personInfoSubmitted;

	/** 个人信息缓存 */
	public static boolean hasPersonInfo;
	public static String personInfoJson;
	public static boolean personInfoCached;
	public static String cachedPersonInfo;

	/** 列表状态 */
	public static boolean noSearchResult;
}
