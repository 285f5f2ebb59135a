/*
 * Submits the edited personal information. onPreExecute shows headPopup over the submit button's
 * parent, the worker posts the JSON from buildRequestJson to addPerson.do and reports code 5 or 6
 * to the handler, and onPostExecute dismisses the popup.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalInfoSubmitTask extends AsyncTask<String, Void, String> {
    final MarhuiPersonalInfoActivity activity;

    PersonalInfoSubmitTask(MarhuiPersonalInfoActivity activity) {
        this.activity = activity;
    }

    protected String submitPersonInfo(String... arg0) {
        // buildRequestJson is called here for the log and again below for the request, so it runs
        // twice per submit.
        Log.i("x", "info" + activity.buildRequestJson());
        String res;
        String url = "addPerson.do";
        String info = activity.buildRequestJson();

        res = HttpUtils.postSignedRequest(activity.context, url, info);
        Log.i("x", "更新个人信息返回结果：" + res);
        try {
            JSONObject json = new JSONObject(res);
            String error = json.getString("error");
            // optString yields "" when msg is absent, so the toast text can be empty.
            String msgg = json.optString("msg");
            Message msg = activity.handler.obtainMessage();
            // Only "-1" counts as success, and code 5 makes the handler close the screen.
            if (error.equals("-1")) {
                msg.what = 5;
                msg.obj = msgg;
                activity.handler.sendMessage(msg);
            } else {
                msg.what = 6;
                msg.obj = msgg;
                activity.handler.sendMessage(msg);
            }

        } catch (JSONException e) {
            // A missing error key also lands here, because getString throws, and it reports the
            // fixed failure text with code 6.
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 6;
            msg.obj = "提交失败";
            activity.handler.sendMessage(msg);
        }
        return null;
    }

    protected void onSubmitFinished(String result) {
        super.onPostExecute(result);
        activity.headPopup.dismiss();
    }

    @Override
    protected String doInBackground(String... params) {
        return submitPersonInfo(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onSubmitFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.headPopup.showAtParent(activity.submitBtn.getParent());
    }
}
