/*
 * Reports a closed device connection through the connector's activity: a successful close shows a
 * customer-disconnect message and a failed close shows an abnormal-disconnect message. The two
 * checks are independent, so an event that reports both shows both messages.
 */
package com.quarevel.pay.device;

import android.os.Handler;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEventListener;

class ConnectionCloseListener implements DeviceEventListener<ConnectionCloseEvent> {
    final DeviceConnector connector;

    ConnectionCloseListener(DeviceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onEvent(ConnectionCloseEvent event, Handler handler) {
        if (event.isSuccess()) {
            //设备被客户主动断开
            connector.activity.onCardInfo("设备被客户主动断开！");
        }
        if (event.isFailed()) {
            //设备链接异常断开
            connector.activity.onCardInfo("设备链接异常断开！");
        }
    }

    @Override
    public Handler getUIHandler() {
        return null;
    }
}
