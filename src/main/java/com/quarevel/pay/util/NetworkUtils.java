/*
 * Connectivity check plus an alert dialog offering to open the system wireless settings, with
 * SettingsClickListener and CancelClickListener behind its two buttons.
 */
package com.quarevel.pay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Types 0 and 1 are ConnectivityManager's mobile and Wi-Fi types. A missing mobile entry
		// counts as not connected, but a missing Wi-Fi entry throws NullPointerException on the
		// next line.
		NetworkInfo mobileInfo = connectivity.getNetworkInfo(0);
		NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null; // 本地状态
		NetworkInfo.State wifi = connectivity.getNetworkInfo(1).getState(); // wifi状态
		// 判断状态
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			return true;
		} else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
			return true;
		}
		return false;
	}
	
	public static void showNetworkSettingsDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("网络状态");
		builder.setMessage("当前网络不可用，是否设置网络？");
		builder.setPositiveButton("设置", new SettingsClickListener(context));
		builder.setNegativeButton("取消", new CancelClickListener());

		builder.create();
		builder.show();
	}
}
