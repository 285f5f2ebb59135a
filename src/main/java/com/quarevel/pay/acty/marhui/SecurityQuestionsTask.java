/*
 * Fetches the three security questions the user chose earlier so the answer screen can show them.
 * doInBackground posts an empty signed request to getUserQuestion.do. Only when error is "-1" does
 * it store the three questions in the activity's answer1 to answer3 fields and send message 0,
 * which fills the question views. Any other code or a parse failure sends nothing.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptUtil;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.config.UrlConfig;
import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SecurityQuestionsTask extends AsyncTask<String, String, String> {

    final MySafyAnswerActivity activity;

    SecurityQuestionsTask(MySafyAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... P) {
        String authJson = AuthUtils.buildAuthJson(activity.context);
        String info = "{}";
        String sign = CryptUtil.hash(authJson + info + AppState.signKey,
                "gb2312").toUpperCase();
        String result = HttpUtils.postForm(new String[] { "auth", "info",
                        "sign" }, new String[] { authJson, info, sign },
                UrlConfig.appUrl + "getUserQuestion.do");

        Log.i("x", "sign：" + sign);
        Log.i("x", "info：" + info);
        Log.i("x", "获取安全问题：" + result);
        try {
            JSONObject json = new JSONObject(result);
            String errorCode = json.isNull("error") ? "" : json.getString("error");
            if ("-1".equals(errorCode)) {
                // The fields are assigned before the message is sent, so the handler sees the new
                // texts. If a key is missing, the JSONException stops here with no message sent,
                // though earlier fields may already have been replaced.
                activity.answer1 = json.getString("questionOne");
                activity.answer2 = json.getString("questionTwo");
                activity.answer3 = json.getString("questionThree");
                Message msg = activity.handler.obtainMessage();
                msg.what = 0;
                activity.handler.sendMessage(msg);
                Log.i("x", "questionOne：" + activity.answer1);
                Log.i("x", "questionTwo：" + activity.answer2);
                Log.i("x", "questionThree：" + activity.answer3);
            }
        } catch (JSONException e) {
                e.printStackTrace();
            }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
