/*
 * Submits a new bank card for the current user in the background while a loading dialog covers the
 * submit button. onPreExecute shows the dialog on the UI thread. doInBackground reads the card
 * fields from the shared activity, posts them as JSON to the signed addBank.do endpoint and
 * reports the outcome to the activity's handler as message 1 or 11. onPostExecute then dismisses
 * the dialog, and the task returns no value.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddBankCardTask extends AsyncTask<String, String, String> {
    final MarhuiBankCardAddActivity activity;

    AddBankCardTask(MarhuiBankCardAddActivity activity) { this.activity = activity; }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.showAtParent(activity.submitBtn.getParent());
    }

    @Override
    protected String doInBackground(String... params) {
        if (!AppUtils.isBlank(activity.cardNoCache)) {
            activity.verifyCode = activity.cardNoCache;
        }
        JSONObject request = new JSONObject();
        try {
            // String.valueOf turns a null field into the text "null" rather than dropping the key,
            // so every key is present in the request whatever the activity holds.
            request.put("bankId", String.valueOf(activity.bankId));
            request.put("bankName", String.valueOf(activity.openBankName));
            request.put("subBankName", String.valueOf(activity.subBankName));
            request.put("bankCard", String.valueOf(activity.cardNo));
            request.put("randomCode", String.valueOf(activity.realName));
            request.put("code", String.valueOf(activity.verifyCode));
            request.put("phone", String.valueOf(activity.phone));
            request.put("recivePhone", String.valueOf(activity.userName));
            request.put("cardUserName", String.valueOf(AppState.realName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = request.toString();
        // The reply is parsed below. A reply that is not JSON throws JSONException and ends in
        // message 11 with the generic failure text.
        String jsonData = HttpUtils.postSignedRequest(activity.context, "addBank.do", info);
        Log.i("x", "添加银行卡信息返回结果：" + jsonData);

        JSONObject json;
        try {
            json = new JSONObject(jsonData);
            // getString throws if "error" or "msg" is missing. Message 11 is then sent with a
            // generic failure text.
            String errorCode = json.getString("error");
            String message = json.getString("msg");

            Message msg = activity.handler.obtainMessage();
            // Only an error code of "-1" counts as success and is sent as message 1. Any other
            // code sends the server's msg text as message 11 so the handler can show it.
            if (errorCode.equals("-1")) {
                msg.what = 1;
                msg.obj = message;
                activity.handler.sendMessage(msg);
            } else {
                msg.what = 11;
                msg.obj = message;
                activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 11;
            msg.obj = "添加银行卡失败";
            activity.handler.sendMessage(msg);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
    }
}
