/*
 * Sends a bind-machine request with the logged-in user's id, the reader's status, the activity's
 * session key and the reader's device address. It then posts the returned string to the activity's
 * result handler in a message with what 1 and the reply in obj.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.ApiRequests;

final class BindSwipeRunnable implements Runnable {
    final BindSwipeActy activity;

    BindSwipeRunnable(BindSwipeActy activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Needs a login result whose user id parses as an integer; otherwise parseInt throws
        // before any request is made.
        int userId = Integer.parseInt(BindSwipeActy.getContextApplication(this.activity).getUserLoginRes().getUserId());
        BasePaymentReader controller = BindSwipeActy.getDeviceController(this.activity);
        int type = controller.getStatus();
        String sessionKey = BindSwipeActy.getSessionKey(this.activity);
        BasePaymentReader addressController = BindSwipeActy.getDeviceController(this.activity);
        // The message is built only after bindMachine returns, and it carries that returned string
        // unchanged.
        String result = ApiRequests.bindMachine(userId, type, sessionKey, addressController.getDeviceAddress());
        Message message = new Message();
        message.obj = result;
        message.what = 1;
        this.activity.getResultHandler().sendMessage(message);
    }
}
