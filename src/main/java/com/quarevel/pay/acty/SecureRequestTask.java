/*
 * Worker job that calls ApiRequests.login with the url, action, type and token it was given plus
 * the activity's session key. It posts the raw result to the activity's handler as what == 2,
 * which RealNameHandler treats as a login reply. An exception is only printed, so no message is
 * sent and the user sees no alert.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class SecureRequestTask implements Runnable {

    private final RealNameActy activity;

    private final String url, action;

    private final int type;

    private final String token;

    SecureRequestTask(final RealNameActy realNameActy, String url, String action, int type, String token) {
        this.activity = realNameActy;
        this.url = url;
        this.action = action;
        this.type = type;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            // The session key is read at run time, not at construction, so the key current when
            // the thread runs is the one used.
            String resultJson = ApiRequests.login(url,
                    action, type, token, activity.sessionKey);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = resultJson;
            activity.handler.sendMessage(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
