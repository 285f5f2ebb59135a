/*
 * Requests an SMS code for the add-bank-card screen. When the error value is "-1", it stores the
 * reply on the activity and sends empty message 2 to its handler; other replies and parse errors
 * send nothing.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;

import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步获取手机验证码
 */
class SendSmsCodeTask extends AsyncTask {

    final MarhuiBankCardAddActivity activity;

    SendSmsCodeTask(MarhuiBankCardAddActivity activity) {
        this.activity = activity;
    }

    protected String sendSmsCode(String... strings) {
        String str = AuthUtils.buildCellPhoneJson(activity.phone);
        String smsUrl = "sendSMS.do";
        String cardmessage = HttpUtils.postSignedRequest(activity.context, smsUrl, str);
        try {
            JSONObject sms = new JSONObject(cardmessage);
            String sendCode = sms.getString("error");
            if ("-1".equals(sendCode)) {
                // The fields hold values as they stand: realName takes randomCode, cardNoCache
                // takes randomCode2, and userName takes recivePhone, which is also passed to
                // smsHelper.
                activity.realName = sms.getString("randomCode");
                // optString yields an empty string when randomCode2 is absent, while a missing
                // randomCode or recivePhone throws and skips message 2.
                activity.cardNoCache = sms.optString("randomCode2");
                activity.userName = sms.getString("recivePhone");
                activity.smsHelper.setReceivePhone(activity.userName);
                activity.handler.sendEmptyMessage(2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return activity.realName;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendSmsCode((String[]) params);
    }
}
