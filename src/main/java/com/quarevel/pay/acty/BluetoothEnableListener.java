/*
 * Positive-button handler for the alert built by ShowAlertRunnable: it cancels the dialog and,
 * from PbocActivity, starts the system Bluetooth enable request with request code 2.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class BluetoothEnableListener implements DialogInterface.OnClickListener {
    final ShowAlertRunnable outer;

    BluetoothEnableListener(ShowAlertRunnable showalertrunnable) {
        this.outer = showalertrunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        this.outer.outer.startActivityForResult(intent, 2);
    }
}
