package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 获取机动车类型
 */
class IllegalQueryTask implements Runnable {
    final IllegalHandleActy activity;
    final int userId;

    IllegalQueryTask(IllegalHandleActy activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        String data = ApiRequests.getVehicleTypes(userId, activity.sessionKey);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }
}
