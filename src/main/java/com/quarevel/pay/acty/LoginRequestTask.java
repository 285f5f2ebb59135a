/*
 * Performs the login call on a worker thread. It uses the account, password, mode and token given
 * at construction, plus the activity's public key. The raw reply is posted to statusHandler as
 * message 1. Any exception only closes the waiting dialog, so the handler gets nothing for a
 * failed call.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 调用登陆接口
 */
class LoginRequestTask implements Runnable {
    final UserLoginActy activity;
    final String account;
    final String password;
    final int mode;
    final String token;

    LoginRequestTask(UserLoginActy activity, String account, String password, int mode, String token) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.mode = mode;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            final String result = ApiRequests.login(account,
                    password, mode, token, activity.publicKey);

            final Message message = new Message();
            message.what = 1;
            message.obj = result;
            activity.statusHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
                activity.waitDialog.dismiss();
            }
        }
    }
}
