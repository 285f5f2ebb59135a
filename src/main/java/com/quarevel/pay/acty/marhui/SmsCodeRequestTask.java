/*
 * Requests an SMS verification code for the user's cell phone on a worker thread. On success it
 * stores the returned codes and the receiving number on the activity, then posts code 0 to the
 * handler. Only doInBackground is overridden, so nothing runs on the UI thread when it ends.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeRequestTask extends AsyncTask<String, Void, String> {
    final MarhuiPersonalInfoActivity activity;

    SmsCodeRequestTask(MarhuiPersonalInfoActivity activity) {
        this.activity = activity;
    }

    protected String requestSmsCode(String... arg0) {
        String info = AuthUtils.buildCellPhoneJson(activity.cellPhone);
        String url = "sendSMS.do";
        String res = HttpUtils.postSignedRequest(activity.context, url, info);
        // the response carries the verification code, so it is not logged
        Log.i("x", "得到的值");
        try {
            JSONObject json = new JSONObject(res);
            String error = "";
            if (!json.isNull("error")) {
                error = json.getString("error");
            }
            // Any other error value, or none at all, sends no message, so no toast appears and
            // codeSent keeps its value.
            if ("-1".equals(error)) {
                // A missing randomCode or recivePhone throws to the catch before code 0 is sent,
                // while optString gives "" for a missing randomCode2.
                activity.randomCode = json.getString("randomCode");
                activity.prefilledCode = json.optString("randomCode2");
                activity.recivePhone = json.getString("recivePhone");
                activity.personInfo.setRecivePhone(activity.recivePhone);
                Message msg = activity.handler.obtainMessage();
                msg.what = 0;
                activity.handler.sendMessage(msg);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    protected String doInBackground(String... params) {
        return requestSmsCode(params);
    }
}
