/*
 * AsyncTask that asks sendSMS.do to send a verification SMS to MarhuiRegisterActivity's mobile
 * number. On error "-1" it copies recivePhone and randomCode into the activity's static
 * recivePhone and sessionCode, which RegisterTask later sends back, then posts message 3.
 * Otherwise it posts message 4 with the server's msg. doInBackground returns sessionCode, which
 * after a failed request may still hold an earlier value.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.AuthUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendRegisterSmsTask extends AsyncTask {
    final MarhuiRegisterActivity activity;

    SendRegisterSmsTask(MarhuiRegisterActivity marhuiregisteractivity) {
        super();
        activity = marhuiregisteractivity;
    }

    protected String sendSms(String as[])
    {
        String mRequestText = AuthUtils.buildExistCheckJson(activity.mobile);
        String url = "sendSMS.do";
        String result = HttpUtils.postSignedRequest(activity.context, url, mRequestText);
        try
        {
            JSONObject response = new JSONObject(result);
            String errorCode = response.getString("error");
            Message message = activity.handler.obtainMessage();
            if ("-1".equals(errorCode))
            {
                // Both static fields are written before message 3 is sent, so the handler, and any
                // RegisterTask started after it, see the new values.
                MarhuiRegisterActivity.recivePhone = response.getString("recivePhone");
                MarhuiRegisterActivity.sessionCode = response.getString("randomCode");
                message.what = 3;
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
            e.printStackTrace();
        }
        return MarhuiRegisterActivity.sessionCode;
    }
    @Override
    protected Object doInBackground(Object[] paramArgs) {
        return sendSms((String[]) paramArgs);
    }
}
