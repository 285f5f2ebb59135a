package com.quarevel.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 理财模块的持久化配置（登录状态、id、token、当前标的等），全部存放在同一个文件中
 */
public class PrefUtils {

	private static final String PREFS_NAME = "marhui";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getString2(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putString2(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean2(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean2(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt2(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt2(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}
}
