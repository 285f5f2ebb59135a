/*
 * Requests an SMS verification code on a background thread for the phone that QueryWithdrawTask
 * stored in currentRealName. When the error value is -1, it saves the returned codes and receiving
 * phone on the activity for AddWithdrawTask and sends message 1, which starts the countdown. Any
 * other response is ignored.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.util.Log;

import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendSmsTask extends
        AsyncTask<String, Void, String> {
    final MarhuiWidthDrawActivity activity;

    SendSmsTask(MarhuiWidthDrawActivity activity1) {
        super();
        activity = activity1;
    }

    protected String sendSmsCode(String... params) {
    	String sendSMSUrl = "sendSMS.do";
    	String info = AuthUtils.buildCellPhoneJson(activity.currentRealName);
    	Log.i("x", "info  " + info);
    	String infoR = HttpUtils.postSignedRequest(activity.context,  sendSMSUrl, info);
    	Log.i("x", "得到的值" + infoR );
		try {
			JSONObject object = new JSONObject(infoR);
			String code_str = object.isNull("error") ? "" : object
					.getString("error");
			if ("-1".equals(code_str)) {
				activity.currentCardNo = object.getString("randomCode");
				// randomCode2 is optional and becomes an empty string when absent, so
				// AddWithdrawTask then leaves smsCode unchanged.
				activity.selectedCardNo = object.optString("randomCode2");
				activity.currentBankName = object.getString("recivePhone");
				activity.handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return null;
    }

    @Override
    protected String doInBackground(String... params) {
        return sendSmsCode(params);
    }
}
