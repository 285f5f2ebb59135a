/*
 * Worker-thread task that asks the server for version info for the given channel, passing the
 * activity's public key. When the reply is non-empty, it posts the reply to statusHandler as
 * message 5. A null or empty reply posts nothing.
 */
package com.quarevel.pay.acty;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.util.ApiRequests;

// 检查版本
class VersionCheckTask implements Runnable {
    final UserLoginActy activity;
    final String channel;

    VersionCheckTask(UserLoginActy activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void run() {
        final String appVersionInfo = ApiRequests.checkVersion(channel, activity.publicKey);
        Log.i("info", "getAppVersionInfo:" + appVersionInfo);
        if (!TextUtils.isEmpty(appVersionInfo)) {
            final Message msg = new Message();
            msg.what = 5;
            msg.obj = appVersionInfo;
            activity.statusHandler.sendMessage(msg);
        }
    }
}
