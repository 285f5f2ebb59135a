/*
 * Submits a withdrawal request on a background thread. It reads values that QueryWithdrawTask and
 * SendSmsTask stored earlier on MarhuiWidthDrawActivity, plus the typed amount and password, and
 * builds a JSON body from them. It posts the body and hands the server's error code and message to
 * the activity's handler as message 1003.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptUtil;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddWithdrawTask extends
        AsyncTask<String, Void, String> {
    final MarhuiWidthDrawActivity activity;

    AddWithdrawTask(MarhuiWidthDrawActivity activity1) {
        super();
        activity = activity1;
    }

    // Escapes a value as a JSON string literal; a null value becomes "null".
    private static String quote(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    protected String submitWithdraw(String... params) {
        // 支付密码
        String encryPayPwd = CryptUtil.encrypt(activity.payPassword, AppState.encryptKey);

        // A non-blank value that SendSmsTask saved from randomCode2 replaces whatever is held in
        // smsCode.
        if (!AppUtils.isBlank(activity.selectedCardNo)) {
            activity.smsCode = activity.selectedCardNo;
        }
        String addWithdrawUrl = "addWithdraw.do";
        // bankId is the tag QueryWithdrawTask set on the card number view. randomCode and
        // recivePhone come from SendSmsTask, and cellPhone from QueryWithdrawTask, so both tasks
        // need to have run first for these to be filled.
        String info ="{\"dealpwd\":" + quote(encryPayPwd)
        		+ ",\"code\":" + quote(activity.smsCode)
        		+ ",\"randomCode\":" + quote(activity.currentCardNo) +
        		",\"money\":" + quote(activity.amountText)
        		+ ",\"bankId\":" + quote(activity.cardNoView.getTag()) +
        		",\"cellPhone\":" + quote(activity.currentRealName) + ",\"recivePhone\":" +
        		quote(activity.currentBankName) + "}";
        
        String infoR = HttpUtils.requestWithProgress(activity.context, addWithdrawUrl, info);
        Log.i("x", "添加提现返回值:" + infoR);
        
		int code;
		String msg = null;
		try {
			JSONObject object = new JSONObject(infoR);

			// A missing or null error field becomes an empty string before conversion. A missing
			// msg throws, and the catch below then sends no message at all.
			String code_str = object.isNull("error") ? "" : object
					.getString("error");
			code = AppUtils.toInt(code_str);
			msg = object.getString("msg");
			// arg1 carries the converted error code and obj the server text, which
			// WithdrawMessageHandler compares against its success text.
			Message message = activity.handler.obtainMessage(1003, code, 0, msg);
			activity.handler.sendMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected String doInBackground(String... params) {
		return submitWithdraw(params);
	}
}
