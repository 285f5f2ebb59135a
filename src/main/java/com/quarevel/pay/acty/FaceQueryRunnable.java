/*
 * Fetches one page of face values for a phone number and posts the raw response to the activity's
 * handler as message code 2, which on success opens the selection dialog.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class FaceQueryRunnable implements Runnable {

  /**
   * Holds the activity, whose requestId goes into the request and whose handler receives the
   * result.
   */
  private final PrepaidPhoneActy handler;
  private final String phoneNum;
  private final int startIndex, pageSize;

  FaceQueryRunnable(PrepaidPhoneActy handler, String phoneNum, int startIndex,
                    int pageSize) {
    this.handler = handler;
    this.phoneNum = phoneNum;
    this.startIndex = startIndex;
    this.pageSize = pageSize;
  }

  @Override
  public void run() {
    String result = ApiRequests.getFaceValues(phoneNum, startIndex, pageSize, handler.requestId);
    Message msg = new Message();
    msg.what = 2;
    msg.obj = result;
    handler.handler.sendMessage(msg);
  }
}
