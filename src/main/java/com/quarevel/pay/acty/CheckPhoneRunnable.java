/*
 * Runs the phone recharge check request and posts the raw response string to the activity's
 * handler as a message with code 1, where it is parsed.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class CheckPhoneRunnable implements Runnable {

  private final PrepaidPhoneActy activity;
  private final String phoneNum, amountCode, channelCode;

  CheckPhoneRunnable(PrepaidPhoneActy activity, String phoneNum,
                     String amountCode, String channelCode) {
    this.activity = activity;
    this.phoneNum = phoneNum;
    this.amountCode = amountCode;
    this.channelCode = channelCode;
  }

  @Override
  public void run() {
    // The handler decrypts the reply with activity.requestId too, so that value must not change
    // between this call and the reply.
    String result = ApiRequests.checkPhoneRecharge(phoneNum, amountCode, channelCode, activity.requestId);
    Message msg = new Message();
    msg.what = 1;
    msg.obj = result;
    activity.handler.sendMessage(msg);
  }
}
