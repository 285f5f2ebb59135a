/*
 * Implements a(String) by writing the received transTerminalId into ReceiverMonActy.terminalId and
 * then logging the stored value.
 */
package com.quarevel.pay.acty;

import android.util.Log;

class TransTerminalIdCallback implements com.d.a.b_2 {

    private final ReceiverMonActy activity;

    TransTerminalIdCallback(ReceiverMonActy receiverMonActy) {
        this.activity = receiverMonActy;
    }

    @Override
    public void a(String transTerminalId) {
        activity.terminalId = transTerminalId;
        Log.i("info", "transTerminalIdtransTerminalId===" + activity.terminalId);
    }
}
