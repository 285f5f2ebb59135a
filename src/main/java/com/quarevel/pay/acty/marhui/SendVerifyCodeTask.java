/*
 * Counterpart of SendRegisterSmsTask for MarhuiRegister1Activity: it posts the activity's mobile
 * number to sendSMS.do and reports through the activity's handler. On error "-1" it stores
 * recivePhone and randomCode in the activity's instance fields recivePhone and sessionCode, and
 * MixedRegisterTask passes sessionCode to buildRequestParams. It then sends message 3.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.AuthUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendVerifyCodeTask extends AsyncTask {
    final MarhuiRegister1Activity activity;

    SendVerifyCodeTask(MarhuiRegister1Activity marhuiregister1activity) {
        super();
        activity = marhuiregister1activity;
    }

    protected String sendSms(String as[])
    {
        String requestText = AuthUtils.buildExistCheckJson(activity.mobile);
        String requestUrl = "sendSMS.do";
        String result = HttpUtils.postSignedRequest(activity.context, requestUrl, requestText);
        try
        {
            JSONObject response = new JSONObject(result);
            String errorCode = response.getString("error");
            Message message = activity.handler.obtainMessage();
            if ("-1".equals(errorCode))
            {
                activity.recivePhone = response.getString("recivePhone");
                activity.sessionCode = response.getString("randomCode");
                message.what = 3;
                activity.handler.sendMessage(message);
            } else
            if ("5".equals(errorCode))
            {
                message.what = 5;
                message.obj = response.getString("msg");
                activity.handler.sendMessage(message);
            } else
            {
                message.what = 4;
                message.obj = response.getString("msg");
                activity.handler.sendMessage(message);
            }
        }
        catch (JSONException e)
        {
            // A parse failure is printed and sends no message; the task still returns the current
            // sessionCode.
            e.printStackTrace();
        }
        return activity.sessionCode;
    }
    @Override
    protected Object doInBackground(Object[] paramArgs) {
        return sendSms((String[]) paramArgs);
    }
}
