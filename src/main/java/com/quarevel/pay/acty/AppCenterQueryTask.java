/*
 * Runs the app-center availability check through ApiRequests.checkFunctionAvailable, using the
 * stored user name and password and the activity's cryptoValue. It then hands the raw result
 * string to the activity's secondHandler as a message with what set to 1, and that handler does
 * any parsing.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 应用中心
 *
 */
class AppCenterQueryTask implements Runnable {

    final AppCenterActy activity;
    final String userName;
    final String password;

    AppCenterQueryTask(AppCenterActy activity, String userName, String password) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void run() {
        String apiResult = ApiRequests.checkFunctionAvailable(this.userName, this.password, activity.cryptoValue, 0);
        // 通过消息返回检查结果
        Message queryMsg = new Message();
        queryMsg.what = 1;
        queryMsg.obj = apiResult;
        activity.secondHandler.sendMessage(queryMsg);
    }
}
