/*
 * AsyncTask that registers a user for MarhuiRegister1Activity in the background. It prepares auth
 * data, builds parameters from the activity's sessionCode, posts them to mixedRegister.do and
 * reports to the activity's handler. Message 0 means the server returned error "-1" and the new id
 * was stored in registerUserInfo. Message 1 carries the server's msg text, and message 2 follows a
 * JSONException while reading the response. onPreExecute and onResult are empty, so the handler
 * messages are the only outcome.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MixedRegisterTask extends AsyncTask {
    final MarhuiRegister1Activity activity;

    MixedRegisterTask(MarhuiRegister1Activity marhuiregister1activity) {
        super();
        activity = marhuiregister1activity;
    }

    /**
     * Runs on the background thread and returns null, so onResult always receives null.
     */
    protected String mixedRegister(String as[])
    {
        AuthUtils.buildAuthJson(activity.context);
        String params = activity.buildRequestParams(activity.sessionCode);
        String result = HttpUtils.postSignedRequest(activity.context, "mixedRegister.do", params);
        try
        {
            JSONObject registResult = new JSONObject(result);
            if (registResult != null)
            {
                String errorCode = registResult.getString("error");
                Message message = activity.handler.obtainMessage();
                // Only error "-1" counts as success. If the id key is then missing, getString
                // throws and the catch sends message 2 instead.
                if ("-1".equals(errorCode))
                {
                    String id = registResult.getString("id");
                    activity.registerUserInfo.setId(id);
                    message.what = 0;
                    activity.handler.sendMessage(message);
                } else
                {
                    message.what = 1;
                    message.obj = registResult.getString("msg");
                    activity.handler.sendMessage(message);
                }
            } else
            if (CommonUtils.isNetworkConnected(activity))
            {
                Message message = activity.handler.obtainMessage();
                message.what = 2;
                activity.handler.sendMessage(message);
            }
        }
        catch (JSONException e)
        {
            // A response that does not parse, or that lacks error or msg, ends here and is
            // reported as message 2.
            e.printStackTrace();
            Message message = activity.handler.obtainMessage();
            message.what = 2;
            activity.handler.sendMessage(message);
        }
        return null;
    }

    protected void onResult(String result)
    {
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object[] p1) {
        return mixedRegister((String[]) p1);
    }

    @Override
    protected void onPostExecute(Object result) {
        onResult((String) result);
    }
}
