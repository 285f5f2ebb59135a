/*
 * Handles the button of the alert built by ShowAlertDialogRunnable: it cancels the dialog and asks
 * the system, through the owner's activity, to turn Bluetooth on.
 */
package com.quarevel.pay.acty;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

class BluetoothEnableClickListener2 implements DialogInterface.OnClickListener {
    final ShowAlertDialogRunnable owner;

    BluetoothEnableClickListener2(ShowAlertDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();
        Intent intent = new Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 2 identifies this request when the result comes back to the activity's
        // onActivityResult.
        owner.activity.startActivityForResult(intent,
                2);
    }
}
