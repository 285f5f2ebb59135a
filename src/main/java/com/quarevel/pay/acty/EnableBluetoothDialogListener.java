/*
 * Handles the positive button of the prompt that BluetoothSearchClickListener shows when Bluetooth
 * is off. It cancels the prompt and starts the system request to enable Bluetooth, using the
 * reader's current getStatus value as the request code.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

import com.quarevel.pay.card.BasePaymentReader;

final class EnableBluetoothDialogListener implements DialogInterface.OnClickListener {
    final BluetoothSearchClickListener searchListener;

    EnableBluetoothDialogListener(BluetoothSearchClickListener searchListener) {
       this.searchListener = searchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
       dialog.cancel();
       BindSwipeActy acty = this.searchListener.bindActy;
       Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
       BasePaymentReader controller = BindSwipeActy.getDeviceController(this.searchListener.bindActy);
       if (controller == null) {
          Intrinsics.throwNpe();
       }

       // The reader must be set here. The activity's onActivityResult sees the status as
       // requestCode, and a negative code would deliver no result.
       acty.startActivityForResult(enableIntent, controller.getStatus());
    }
 }
