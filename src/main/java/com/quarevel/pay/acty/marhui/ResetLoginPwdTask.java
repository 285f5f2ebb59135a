/*
 * Submits a login-password reset in the background and reports the outcome to the activity's
 * handler: code 0 on success, or code 1 with a message otherwise. The request body is built from
 * the activity's fields, so randomCode and receivePhone must already hold the values stored by
 * SendForgetPwdSmsTask.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;

import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步提交密码重置
 */
class ResetLoginPwdTask extends AsyncTask {

    final MarhuiForgetPwdActivity activity;

    ResetLoginPwdTask(MarhuiForgetPwdActivity activity) {
        this.activity = activity;
    }

    protected String resetPassword(String... strings) {
        String resetJson = activity.buildResetJson(activity.encryptedPwd, activity.verifyCode, activity.randomCode, activity.receivePhone, activity.phone);
        String resetUrl = "resetLoginPwd.do";
        String modificationNote = HttpUtils.requestWithProgress(activity.context, resetUrl, resetJson);

        try {
            JSONObject jsonobj = new JSONObject(modificationNote);
            String error = jsonobj.getString("error");
            Message msg = activity.handler.obtainMessage();
            // An error value of "-1" is the server's success reply here, and any other value
            // forwards the server's msg text.
            if ("-1".equals(error)) {
                msg.what = 0;
                activity.handler.sendMessage(msg);
            } else {
                String msgStr = jsonobj.getString("msg");
                msg.what = 1;
                msg.obj = msgStr;
                activity.handler.sendMessage(msg);
            }

        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks error or msg, lands here and still sends
            // code 1 with a fixed reset-failed text, so the handler always gets a result.
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            msg.obj = "密码重置失败";
            activity.handler.sendMessage(msg);
        }

        return null;
    }

    protected void handleResetResult(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return resetPassword((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResetResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
