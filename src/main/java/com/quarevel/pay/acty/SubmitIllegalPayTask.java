package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 获取违章查询规则（是否需要车主、车架号、发动机号）
 */
class SubmitIllegalPayTask implements Runnable {
    final IllegalHandleActy activity;
    final int userId;
    final String provinceId;
    final String cityId;
    final String pShortTitle;

    SubmitIllegalPayTask(IllegalHandleActy activity, int userId, String provinceId, String cityId, String pShortTitle) {
        this.activity = activity;
        this.userId = userId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.pShortTitle = pShortTitle;
    }

    @Override
    public void run() {
        String data = ApiRequests.getViolationRules(userId, activity.sessionKey, provinceId, cityId, pShortTitle);
        Message msg = new Message();
        msg.what = 4;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }
}
