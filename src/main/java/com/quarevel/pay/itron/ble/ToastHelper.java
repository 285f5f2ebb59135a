package com.quarevel.pay.itron.ble;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public final class ToastHelper {
	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
