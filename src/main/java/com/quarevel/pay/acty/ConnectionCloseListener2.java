/*
 * Reacts to the device connection closing in PbocActivity. A successful close reports a disconnect
 * by the client, a failed one reports an abnormal break with the exception message, and in both
 * cases the swipe dialog is closed. onEvent only forwards to handleEvent.
 */
package com.quarevel.pay.acty;

import android.os.Handler;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEventListener;

class ConnectionCloseListener2 implements DeviceEventListener<ConnectionCloseEvent> {
    final PbocActivity activity;

    ConnectionCloseListener2(PbocActivity activity) {
        this.activity = activity;
    }

    public Handler getUIHandler() {
        return null;
    }

    public void handleEvent(ConnectionCloseEvent connCloseEvent, Handler arg1) {
        if (connCloseEvent.isSuccess()) {
            activity.onCardInfo("设备被客户主动断开！");
            activity.dismissSwipeDialog();
        }
        // Success and failure are checked separately, not as if/else, so each flag gets its own
        // message.
        if (connCloseEvent.isFailed()) {
            activity.onCardInfo("设备链接异常断开！"
                    + connCloseEvent.getException().getMessage());
            activity.dismissSwipeDialog();
        }
    }

    @Override
    public void onEvent(ConnectionCloseEvent event, Handler handler) {
        handleEvent(event, handler);
    }
}
