/*
 * Runnable that stores the entered PIN on the activity, shows one asterisk per character in the
 * password field and closes the swipe dialog if it is showing. An empty or null password does
 * nothing.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;
import android.util.Log;

/**
 * 密码掩码任务类
 */
class PasswordMaskTask implements Runnable {
    private final WaterEleCoalPayActy activity;
    private final String password;

    PasswordMaskTask(WaterEleCoalPayActy activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(password)) {
            activity.pin = password;
            activity.maskedPin = "";
            Log.i("info", "cardPwdStrg:=====蓝牙========");
            
            // Example: a password of 1234 sets pin to 1234 and builds maskedPin as ****.
            for (int i = 0; i < activity.pin.length(); i++) {
                activity.maskedPin = activity.maskedPin + "*";
            }
            
            // Sets view text, so the task has to run on the UI thread.
            activity.pwdEdit.setText(activity.maskedPin);
            
            if (activity.swipeDialog != null && activity.swipeDialog.isShowing()) {
                activity.swipeDialog.dismiss();
            }
        }
    }
}
