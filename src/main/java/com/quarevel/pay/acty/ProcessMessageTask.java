package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 获取违章规则城市
 */
class ProcessMessageTask implements Runnable {
    final IllegalHandleActy activity;
    final int userId;
    final String provinceId;

    ProcessMessageTask(IllegalHandleActy activity, int userId, String provinceId) {
        this.activity = activity;
        this.userId = userId;
        this.provinceId = provinceId;
    }

    @Override
    public void run() {
        String data = ApiRequests.getRuleCities(userId, activity.sessionKey, provinceId);
        Message msg = new Message();
        msg.what = 3;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }
}
