package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 获取违章规则省份（车牌省简称）
 */
class IllegalStatusTask implements Runnable {
    final IllegalHandleActy activity;
    final int userId;

    IllegalStatusTask(IllegalHandleActy activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        String data = ApiRequests.getRuleProvinces(userId, activity.sessionKey);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }
}
