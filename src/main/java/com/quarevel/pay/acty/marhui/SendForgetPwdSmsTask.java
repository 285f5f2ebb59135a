/*
 * Requests an SMS verification code for the forgot-password flow. On success it stores randomCode
 * and the server's recivePhone value on the activity, where ResetLoginPwdTask later reads them,
 * and sends code 2 so the handler starts the button countdown. A reply that is not a success sends
 * code 1 with the server's msg.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步获取验证码
 */
class SendForgetPwdSmsTask extends AsyncTask {

    final MarhuiForgetPwdActivity activity;

    SendForgetPwdSmsTask(MarhuiForgetPwdActivity activity) {
        this.activity = activity;
    }

    protected String sendForgetPwdSms(String... strings) {
        String str = AuthUtils.buildCellPhoneJson(activity.phone);
        String smsUrl = "sendSMS.do";
        String cardmessage = HttpUtils.requestWithProgress(activity.context, smsUrl, str);

        try {
            JSONObject sms = new JSONObject(cardmessage);
            String sendCode = sms.getString("error");
            Message msg = activity.handler.obtainMessage();
            if ("-1".equals(sendCode)) {
                activity.randomCode = sms.getString("randomCode");
                activity.receivePhone = sms.getString("recivePhone");
                Log.i("x", "接受手机：" + activity.receivePhone);
                msg.what = 2;
                activity.handler.sendMessage(msg);
            } else {
                String msgStr = sms.getString("msg");
                msg.what = 1;
                msg.obj = msgStr;
                activity.handler.sendMessage(msg);
            }

        } catch (JSONException e) {
            // A reply that cannot be parsed, or has a missing field, sends no message to the
            // handler.
            e.printStackTrace();
        }
        // Returns the activity's randomCode, which keeps its earlier value, possibly null, when
        // this request did not succeed.
        return activity.randomCode;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendForgetPwdSms((String[]) params);
    }
}
