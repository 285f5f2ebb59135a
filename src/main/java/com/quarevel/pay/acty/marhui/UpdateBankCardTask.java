/*
 * Submits edits to an existing bank card, including the trade password, while a loading dialog
 * covers the submit button. doInBackground posts the card fields to updateBankInfo.do and keeps
 * the error code and message in fields, also passing them to the handler as message 3.
 * onPostExecute runs back on the UI thread: it dismisses the dialog, shows a four-second toast and
 * schedules message 10 two seconds later.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateBankCardTask extends AsyncTask<String, String, String> {

    private int errorCode;
    private String errorMessage;
    final MarhuiBankCardAddActivity activity;

    UpdateBankCardTask(MarhuiBankCardAddActivity activity) { this.activity = activity; }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.showAtParent(activity.submitBtn.getParent());
    }

    @Override
    protected String doInBackground(String... params) {
        JSONObject request = new JSONObject();
        try {
            request.put("bankId", String.valueOf(activity.bankId));
            request.put("mBankName", String.valueOf(activity.openBankName));
            request.put("mSubBankName", String.valueOf(activity.subBankName));
            request.put("mBankCard", String.valueOf(activity.cardNo));
            request.put("randomCode", String.valueOf(activity.realName));
            request.put("code", String.valueOf(activity.verifyCode));
            request.put("phone", String.valueOf(activity.phone));
            request.put("dealpwd", String.valueOf(ViewUtil.getTrimmedText(activity.pwdEdit)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = request.toString();
        String jsonData = HttpUtils.postSignedRequest(activity.context, "updateBankInfo.do", info);
        Log.i("x", "修改银行卡信息返回结果：" + jsonData);
        JSONObject json;
        try {
            json = new JSONObject(jsonData);
            // optInt gives 0 when error is missing or not a number, so only an explicit -1 selects
            // the success toast. If parsing fails, errorCode stays 0 and errorMessage stays null,
            // and onPostExecute takes the failure branch.
            errorCode = json.optInt("error");
            errorMessage = json.getString("msg");
            Message msg = activity.handler.obtainMessage(3, errorCode, 4, errorMessage);
            activity.handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        // Both branches schedule the same delayed message 10; only the toast text differs.
        if (errorCode == -1) {
            ViewUtil.showToastWithDuration(activity.context, "修改成功,待后台审核后即可使用", 4000);
            activity.handler.sendEmptyMessageDelayed(10, 2000);
        } else {
            ViewUtil.showToastWithDuration(activity.context, errorMessage, 4000);
            activity.handler.sendEmptyMessageDelayed(10, 2000);
        }
    }
}
