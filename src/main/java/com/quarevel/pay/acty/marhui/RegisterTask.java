/*
 * AsyncTask that submits the MarhuiRegisterActivity sign-up form to register.do and reports to
 * that activity's RegisterHandler. The JSON is built from userInfo's name, password, phone and
 * check code plus the static sessionCode and recivePhone that SendRegisterSmsTask stores, so that
 * task must succeed first for those values to be set. Error "-1" stores the returned id in
 * userInfo and sends message 0; any other error sends message 1 with the server's msg. A
 * JSONException is only printed, and no message is sent in that case.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask extends AsyncTask {
    final MarhuiRegisterActivity activity;

    RegisterTask(MarhuiRegisterActivity marhuiregisteractivity) {
        super();
        activity = marhuiregisteractivity;
    }

    /**
     * Returns null; handlePostResult passes that on to AsyncTask's default onPostExecute.
     */
    protected String register(String as[])
    {
        AuthUtils.buildAuthJson(activity.context);
        String params = MarhuiRegisterActivity.buildRequestJson(activity.userInfo
                .getName(), activity.userInfo.getPassword(), activity.userInfo.getPhone(), activity.userInfo
                .getCheckCode(), MarhuiRegisterActivity.sessionCode, MarhuiRegisterActivity.recivePhone);
        // Response text that does not parse as a JSON object throws JSONException, which the catch
        // below handles.
        String result = HttpUtils.postSignedRequest(activity.context, "register.do", params);
        try
        {
            JSONObject registResult = new JSONObject(result);
            if (registResult != null)
            {
                String errorCode = registResult.getString("error");
                Message message = activity.handler.obtainMessage();
                if ("-1".equals(errorCode))
                {
                    String id = registResult.getString("id");
                    activity.userInfo.setId(id);
                    message.what = 0;
                    activity.handler.sendMessage(message);
                } else
                {
                    message.what = 1;
                    message.obj = registResult.getString("msg");
                    activity.handler.sendMessage(message);
                }

            } else if (CommonUtils.isNetworkConnected(activity))
            {
                Message message = activity.handler.obtainMessage();
                message.what = 2;
                activity.handler.sendMessage(message);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    protected void handlePostResult(String result)
    {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object[] p1) {
        return register((String[]) p1);
    }
    @Override
    protected void onPostExecute(Object result) {
        handlePostResult((String) result);
    }
}
