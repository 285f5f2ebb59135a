/*
 * Runnable that queries the verification type with a session key, phone number, user id and an int
 * type, then posts the raw reply to the activity's handler as message code 19.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class PayMethodCheckTask implements Runnable {

    final MethodOfPayActy activity;

    final String sessionKey;

    final String phoneNumber;

    final String userId;

    final int type;

    PayMethodCheckTask(MethodOfPayActy activity, String sessionKey, String phoneNumber, String userId, int type) {
        this.activity = activity;
        this.sessionKey = sessionKey;
        this.phoneNumber = phoneNumber;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void run() {
        String response = ApiRequests.checkVerifyType(sessionKey, phoneNumber, userId, type);
        Message msg = new Message();
        // 19 is the only code PayMethodHandler acts on. Any other code would be ignored there.
        msg.what = 19;
        msg.obj = response;
        activity.handler.sendMessage(msg);
    }
}
