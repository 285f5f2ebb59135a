/*
 * Checks the user's three security-question answers against the server. doInBackground reads the
 * three input fields, wraps them in an info JSON and signs the auth JSON, info and shared sign key
 * together. It then posts the three form fields to checkUserAnswer.do and forwards the numeric
 * error code to the activity's handler as the what of an empty message. A parse failure is only
 * logged, so the handler then receives nothing.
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

class CheckAnswerTask extends AsyncTask<String, String, String> {

    final MySafyAnswerActivity activity;

    CheckAnswerTask(MySafyAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... P) {
        String answer1 = activity.answerInput1.getText().toString();
        String answer2 = activity.answerInput2.getText().toString();
        String answer3 = activity.answerInput3.getText().toString();
        JSONObject request = new JSONObject();
        try {
            request.put("answerOne", answer1);
            request.put("answerTwo", answer2);
            request.put("answerThree", answer3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = request.toString();
        String authJson = AuthUtils.buildAuthJson(activity.context);
        // The signature is the uppercased hash of auth, info and key concatenated in that order
        // and encoded as gb2312. Changing the order or the charset changes the signature.
        String sign = CryptUtil.hash(authJson + info + AppState.signKey,
                "gb2312").toUpperCase();
        String result = HttpUtils.postForm(new String[] { "auth", "info",
                        "sign" }, new String[] { authJson, info, sign },
                UrlConfig.appUrl + "checkUserAnswer.do");
        Log.i("x", "sign：" + sign);
        Log.i("x", "回答安全问题：" + result);

        JSONObject json;
        try {
            json = new JSONObject(result);
            String errorCode = json.isNull("error") ? ""
                    : json.getString("error");
            // -1 means accepted and 1 to 3 name the wrong answer. A missing "error" becomes "",
            // and parseInt throws NumberFormatException, which is caught below.
            int error = Integer.parseInt(errorCode);
            activity.handler.sendEmptyMessage(error);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
