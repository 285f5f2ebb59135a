/*
 * Fetches city data for a user number, the device id, a mobile number and a date, then hands the
 * raw response string to the activity's handler for decoding.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class EleQueryWithDateTask implements Runnable {
    final WaterElectricCoalActy activity;
    final String userNo;
    final String mobileNo;
    final String date;

    EleQueryWithDateTask(WaterElectricCoalActy activity, String userNo, String mobileNo, String date) {
        this.activity = activity;
        this.userNo = userNo;
        this.mobileNo = mobileNo;
        this.date = date;
    }

    @Override
    public void run() {
        String data = ApiRequests.getWaterCities(userNo, activity.deviceId, mobileNo, date);
        // 拿到相应的网络响应数据来处理
        Message local = new Message();
        // what = 2 routes the string to ResponseHandler2's city branch, which fills cityData; the
        // date only shapes the request made here.
        local.what = 2;
        local.obj = data;
        activity.handler.sendMessage(local);
    }
}
