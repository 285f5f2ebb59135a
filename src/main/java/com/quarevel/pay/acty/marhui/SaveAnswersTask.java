/*
 * Saves the three chosen security questions and their answers for the quiz activity.
 * doInBackground reads the question labels and answer inputs and builds one info JSON with six
 * keys. It signs auth, info and the shared sign key, posts the form to saveOrUpdatePwdAnswer.do
 * and forwards the numeric error code to the activity's handler as the what of an empty message. A
 * parse failure is only logged and sends nothing.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.util.Log;

import com.quarevel.pay.crypto.CryptUtil;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.config.UrlConfig;
import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SaveAnswersTask extends AsyncTask<String, String, String> {
    final MySafyQuizActivity activity;

    SaveAnswersTask(MySafyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... P) {
        // The question texts come from the question views, so whatever those views currently show
        // is what gets saved next to each answer.
        String question1 = activity.questionView1.getText().toString();
        String question2 = activity.questionView2.getText().toString();
        String question3 = activity.questionView3.getText().toString();
        String answer1 = activity.answerInput1.getText().toString();
        String answer2 = activity.answerInput2.getText().toString();
        String answer3 = activity.answerInput3.getText().toString();
        JSONObject request = new JSONObject();
        try {
            request.put("answerOne", answer1);
            request.put("answerTwo", answer2);
            request.put("answerThree", answer3);
            request.put("questionOne", question1);
            request.put("questionTwo", question2);
            request.put("questionThree", question3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = request.toString();
        String authJson = AuthUtils.buildAuthJson(activity.context);
        // Uses the same signing scheme as the other security-question requests. The parts are
        // concatenated in the order auth, info, key, then hashed with gb2312 and uppercased.
        String sign = CryptUtil.hash(authJson + info + AppState.signKey,
                "gb2312").toUpperCase();
        String result = HttpUtils.postForm(new String[] { "auth", "info",
                        "sign" }, new String[] { authJson, info, sign },
                UrlConfig.appUrl + "saveOrUpdatePwdAnswer.do");

        Log.i("x", "sign：" + sign);
        Log.i("x", "设置问题和答案：" + result);

        try {
            JSONObject json = new JSONObject(result);
            String errorCode = json.isNull("error") ? ""
                    : json.getString("error");
            // A missing "error" becomes "", and parseInt throws NumberFormatException, which is
            // caught below together with JSONException.
            int error = Integer.parseInt(errorCode);
            activity.handler.sendEmptyMessage(error);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
