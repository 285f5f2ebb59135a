/*
 * Dialog button handler used by BluetoothScanClickListener. It cancels the dialog and asks Android
 * to turn Bluetooth on with ACTION_REQUEST_ENABLE.
 */
package com.quarevel.pay.acty;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

final class BluetoothEnableClickListener implements DialogInterface.OnClickListener {
    final BluetoothScanClickListener scanListener;

    BluetoothEnableClickListener(BluetoothScanClickListener bluetoothScanClickListener) {
        this.scanListener = bluetoothScanClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The request code is the current card reader's status, so the activity's result callback
        // receives that value. A null card reader throws here.
        this.scanListener.activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), SwipeRelActy.getCardReader(this.scanListener.activity).getStatus());
    }
}
