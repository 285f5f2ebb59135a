/*
 * Fetches province data for a user number, the activity's device id and a mobile number, then
 * hands the raw response string to the activity's handler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class EleQueryTask implements Runnable {
    final WaterElectricCoalActy activity;
    final String userNo;
    final String mobileNo;

    EleQueryTask(WaterElectricCoalActy activity, String userNo, String mobileNo) {
        this.activity = activity;
        this.userNo = userNo;
        this.mobileNo = mobileNo;
    }

    @Override
    public void run() {
        String data = ApiRequests.getWaterProvinces(userNo, activity.deviceId, mobileNo);
        // 拿到相应的contents数据做处理
        Message local = new Message();
        // what = 1 routes the string to ResponseHandler2's province branch, which splits, checks
        // and decodes it; the string travels unparsed in obj.
        local.what = 1;
        local.obj = data;
        activity.handler.sendMessage(local);
    }
}
