/*
 * Fetches the full list of selectable security questions for the quiz activity. The constructor
 * resets questionOptions to an empty array, so the field is not null while the request runs.
 * doInBackground posts an empty signed request to queryAllQuestionList.do and copies each entry's
 * requestion text into questionOptions in list order. It sends message 2 to the activity's handler
 * only when the error code is -1.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuestionListTask extends AsyncTask<String, String, String> {

    final MySafyQuizActivity activity;

    public QuestionListTask(MySafyQuizActivity activity) {
        this.activity = activity;
        activity.questionOptions = new String[0];
    }

    @Override
    protected String doInBackground(String... P) {

        String authJson = AuthUtils.buildAuthJson(activity.context);
        String info = "{}";
        String sign = CryptUtil.hash(authJson + info + AppState.signKey,
                "gb2312").toUpperCase();
        String result = HttpUtils.postForm(new String[] { "auth", "info",
                        "sign" }, new String[] { authJson, info, sign },
                UrlConfig.appUrl + "queryAllQuestionList.do");
        Log.i("x", "sign：" + sign);
        Log.i("x", "info：" + info);
        Log.i("x", "获取安全问题：" + result);
        Message msg = activity.handler.obtainMessage();
        JSONObject json;
        try {
            json = new JSONObject(result);
            String errorCode = json.isNull("error") ? ""
                    : json.getString("error");
            // A missing error field is treated as 0, so the options are still filled in but
            // message 2 is not sent.
            int ret = errorCode.isEmpty() ? 0 : Integer.parseInt(errorCode);
            JSONArray array = json.getJSONArray("list");
            // The array is replaced by one sized to the list before it is filled. If a later entry
            // lacks requestion, the JSONException leaves the remaining slots null and no message
            // is sent.
            activity.questionOptions = new String[array.length()];
            Log.i("x","array==pageSize"+array);
            for (int i = 0; i < array.length(); i++) {
                JSONObject vJson = array.getJSONObject(i);
                String requestion = vJson.getString("requestion");
                activity.questionOptions[i] = requestion;
            }
            Log.i("x", "list1" + activity.questionOptions.length);

            if (ret == -1) {
                msg.what = 2;
                activity.handler.sendMessage(msg);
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
