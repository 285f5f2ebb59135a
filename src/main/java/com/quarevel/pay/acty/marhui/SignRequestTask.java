/*
 * AsyncTask that, off the main thread, creates a user name with CryptoUtil.createUserName and
 * stores it in the activity's userName field. It then binds that name to the logged-in user's id
 * through ApiRequests.bindMarhuiAccount and sends the raw result string to the handler as message
 * 6, whatever it contains.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.ApiRequests;

class SignRequestTask extends AsyncTask {
    final MarhuiRegister1Activity activity;

    SignRequestTask(MarhuiRegister1Activity marhuiregister1activity) {
        super();
        activity = marhuiregister1activity;
    }

    protected String signUser(String as[])
    {
        activity.userName = CryptoUtil.createUserName();
        String result = ApiRequests.bindMarhuiAccount(activity.userLoginVo.getUserId(), activity.userName);
        // Takes a pooled message with Message.obtain rather than the handler's obtainMessage;
        // sendMessage sets the handler as its target.
        Message message = Message.obtain();
        message.what = 6;
        message.obj = result;
        activity.handler.sendMessage(message);
        return null;
    }

    protected void handlePostResult(String result)
    {
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] paramArgs) {
        return signUser((String[]) paramArgs);
    }
    @Override
    protected void onPostExecute(Object result) {
        handlePostResult((String) result);
    }
}
