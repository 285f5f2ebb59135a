// Stand-in for the LianLian mobile pay SDK's PaySignUtil (the vendor jar is served by no registry):
// JSON helpers and the result dialog the app calls.
package com.quarevel.pay.sdk.llpay.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySignUtil {

	/** The order bean or map as JSON text. */
	public static String toJsonString(Object order) {
		return new Gson().toJson(order);
	}

	/** The JSON object of the text; an empty one when the text is no JSON. */
	public static JSONObject parseJson(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException | NullPointerException e) {
			return new JSONObject();
		}
	}

	public static void showDialog(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setIcon(icon)
			.setPositiveButton("确认", null).show();
	}
}
