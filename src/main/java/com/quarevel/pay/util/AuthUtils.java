package com.quarevel.pay.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财(P2P)接口的auth及常用info
 */
public class AuthUtils {

	/**
	 * auth: 登录后保存的用户id(uid)及token, 未登录时为空串
	 */
	public static String buildAuthJson(Context context) {
		JSONObject auth = new JSONObject();
		try {
			auth.put("uid", PrefUtils.getString2(context, "uid", ""));
			auth.put("token", PrefUtils.getString2(context, "token", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return auth.toString();
	}

	/** 发送短信的info: 手机号 */
	public static String buildCellPhoneJson(String cellPhone) {
		JSONObject info = new JSONObject();
		try {
			info.put("cellPhone", cellPhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info.toString();
	}

	/** 注册时发送短信的info: 手机号, 并要求服务器检查其未被注册(checkExist) */
	public static String buildExistCheckJson(String cellPhone) {
		JSONObject info = new JSONObject();
		try {
			info.put("cellPhone", cellPhone);
			info.put("checkExist", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info.toString();
	}
}
