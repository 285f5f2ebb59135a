/*
 * Logs in on a background thread and reports to the activity's LoginHandler. It posts the login
 * JSON to login.do and keeps the reply's id, token and realName on the activity. An error of "-1"
 * with an id saves the session to preferences and AppState and sends message 0; "3" sends message
 * 1, and any other error sends message 2 with the server's msg. After a success it also queries
 * queryPerson.do and, when that reply's error is "-1", fills AppState's verification flags and
 * contact fields. The loading dialog is shown before the request and dismissed when the task ends.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.R;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.SafeJsonObject;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends AsyncTask<String, Void, String> {
	
	final MarhuiLoginActivity activity;

	LoginTask(final MarhuiLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.loadingDialog.showAtParent(activity.usernameInput.getParent());
	}

	@Override
	protected String doInBackground(String... params) {
		JSONObject loginJsonObj = null;
		System.out.println("bbbb");
			
		try {
			// Encoding to UTF-8 and decoding back gives the same text. UTF-8 is always supported,
			// so the outer UnsupportedEncodingException catch is not reached in practice.
			String username = new String(activity.loginRequest.getLoginName().getBytes("UTF-8"),
					"UTF-8");
			final String loginInfo = activity.buildLoginJson(username, activity.loginRequest.getPassword());

			System.out.println("vv" + activity.loginRequest.getLoginName());

			String jsonString = HttpUtils.postSignedRequest(activity.context,
					"login.do", loginInfo);

			// If the body is not JSON, loginJsonObj stays null and message 2 is sent; a missing
			// field only leaves the token values unset.
			try {
				loginJsonObj = new JSONObject(jsonString);
				// A missing id or token throws here after loginJsonObj is set, so no message 2 is
				// sent. With error "-1" but no id, the check below fails and the else branch sends
				// message 2 with msg.
				activity.loginToken = loginJsonObj.getString("id");
				activity.statusText = loginJsonObj.getString("token");
				activity.lastName = loginJsonObj.getString("realName");

			} catch (Exception e) { // 此处处理通用异常
				Log.w(activity.tag, "doInBackground() ex = " + e.getMessage());
				e.printStackTrace();
				if (loginJsonObj == null) {
					activity.handler.sendMessage(activity.handler.obtainMessage(2,
							activity.context.getString(R.string.marhui_intern_serv_err)));
				}
			}

			if (loginJsonObj != null) {
				try {
					final String error = loginJsonObj.isNull("error") ? ""
							: loginJsonObj.getString("error");

					// A missing "msg" throws here; the catch below only prints it, so no message
					// is sent and only the dialog closes.
					final String message = loginJsonObj.getString("msg");

					final Message msg = activity.handler.obtainMessage();

					// login success
					if ("-1".equals(error) && !loginJsonObj.isNull("id")) {

						// The id is stored as an int under "id" and as the original string under
						// "uid". BorrowDetailThread compares "uid" with a loan's userId.
						PrefUtils.putInt2(activity.context, "id", Integer
								.parseInt(activity.loginToken));

						Log.i("INFO///id", "USER_ID"
								+ PrefUtils.getInt2(activity.context, "id",
										Integer.valueOf(Integer.parseInt(activity.loginToken))));

						PrefUtils.putString2(activity.context, "uid",
								activity.loginToken);
						PrefUtils
								.putBoolean2(activity.context, "isLogin", true);
						PrefUtils.putString2(activity.context, "userName",
								activity.loginRequest.getUserName());
						AppState.userName = activity.loginRequest.getUserName();
						PrefUtils.putString2(activity.context, "realname",
								activity.lastName);
						PrefUtils.putString2(activity.context, "token",
								activity.statusText);
						activity.loginRequest.setUserId(activity.loginToken);
						activity.loginRequest.setToken(activity.statusText);
						msg.what = 0;

						// Message 0 goes out before the person query, so the handler can close the
						// screen while this thread is still filling AppState.
						activity.handler.sendMessage(msg);

						String person = HttpUtils.postSignedRequest(
								activity.context, "queryPerson.do", "{}");
						Log.i("x", "用户geren返回信息：" + person);

						final SafeJsonObject userTmpJson = new SafeJsonObject(
								person);

						final String userTmpError = userTmpJson.isNull("error") ? ""
								: userTmpJson.getString("error");
						if ("-1".equals(userTmpError)) {
							// A blank idNo marks the identity as unverified.
							if (!userTmpJson.getString("idNo").equals("")) {
								AppState.idVerified = true;
							} else {
								AppState.idVerified = false;
							}
							AppState.cellPhone = userTmpJson.getString("cellPhone");
							AppState.realName = userTmpJson.getString("realName");
							AppState.userId = userTmpJson.getString("userId");
							// auditPassed and personJson are only set here, never cleared, so a
							// status other than "3" leaves any earlier values in place.
							if (userTmpJson.getString("auditStatus")
									.equals("3")) {
								AppState.auditPassed = true;
								AppState.personJson = person;
							}
						}

					} else if ("3".equals(error)) {
						msg.what = 1;
						activity.handler.sendMessage(msg);
					} else {
						msg.what = 2;
						msg.obj = message;
						activity.handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// This runs on every path, including when doInBackground sent no message.
		activity.loadingDialog.dismiss();
	}
}
