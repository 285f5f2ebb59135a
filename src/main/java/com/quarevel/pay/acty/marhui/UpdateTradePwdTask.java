/*
 * AsyncTask that changes the trade password for MarhuiTradePwdSetActivity. It encrypts the new and
 * original passwords with AppState.encryptKey and keeps the ciphertexts in the activity's
 * checkCodeInput and checkCodeText fields. It posts them as newPwd and oldPwd to updateDealPwd.do,
 * then sends -1 on error "-1" or -2 with the server message otherwise. onPreExecute shows the
 * activity's loadingView at submitBtn's parent and handlePostResult dismisses it, so the popup
 * stays up for the whole request.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptUtil;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateTradePwdTask extends AsyncTask {
    final MarhuiTradePwdSetActivity activity;

    UpdateTradePwdTask(MarhuiTradePwdSetActivity marhuitradepwdsetactivity) {
        super();
        activity = marhuitradepwdsetactivity;
    }

    protected String updatePwd(String as[])
    {
        activity.checkCodeInput = CryptUtil.encrypt(activity.tradePwd, AppState.encryptKey);
        activity.checkCodeText = CryptUtil.encrypt(activity.origTradePwd, AppState.encryptKey);
        String params = "{\"newPwd\":\"" + activity.checkCodeInput + "\",\"oldPwd\":\"" + activity.checkCodeText + "\"}";
        String result = HttpUtils.postSignedRequest(activity.context, "updateDealPwd.do", params);
        Log.i("x", (new StringBuilder("\u4FEE\u6539\u4EA4\u6613\u5BC6\u7801\u8FD4\u56DE\u7ED3\u679C\uFF1A")).append(result).toString());
        try
        {
            JSONObject response = new JSONObject(result);
            // A missing or null error key leaves errorCode empty, which leads to the failure
            // branch. msg is still required, and if it is absent getString throws into the catch.
            String errorCode = "";
            if (!response.isNull("error"))
                errorCode = response.getString("error");
            String errorMsg = response.getString("msg");
            Message message = activity.handler.obtainMessage();
            if ("-1".equals(errorCode))
            {
                message.what = -1;
                activity.handler.sendMessage(message);
            } else
            {
                message.what = -2;
                message.obj = errorMsg;
                activity.handler.sendMessage(message);
            }
        }
        catch (JSONException e)
        {
            // Parse failures also send -2, with a fixed text in obj, so the handler shows a toast
            // in this case too.
            e.printStackTrace();
            Message message = activity.handler.obtainMessage();
            message.what = -2;
            message.obj = "\u8BBE\u7F6E\u5931\u8D25";
            activity.handler.sendMessage(message);
        }
        return null;
    }

    protected void handlePostResult(String result)
    {
        super.onPostExecute(result);
        // Runs on the main thread after updatePwd returns, closing the popup whether the change
        // succeeded or failed.
        activity.loadingView.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingView.showAtParent(activity.submitBtn.getParent());
    }

    @Override
    protected Object doInBackground(Object[] p1) {
        return updatePwd((String[]) p1);
    }
    @Override
    protected void onPostExecute(Object result) {
        handlePostResult((String) result);
    }
}
