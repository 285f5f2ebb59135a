/*
 * Cancels the Bluetooth device picker. It clears the list selection, unregisters the receiver that
 * BluetoothSearchClickListener registers for found devices, closes the picker dialog and resets
 * the reader.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.quarevel.pay.card.BasePaymentReader;

final class BluetoothCancelClickListener implements View.OnClickListener {
    final BindSwipeActy bindActy;

    BluetoothCancelClickListener(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final void onClick(View view) {
       ListView deviceListView = BindSwipeActy.getDeviceListView(this.bindActy);
       if (deviceListView == null) {
          Intrinsics.throwNpe();
       }

       deviceListView.setSelection(-1);
       // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
       // so this relies on the picker having been opened through the search listener.
       this.bindActy.unregisterReceiver(this.bindActy.getBluetoothReceiver());
       Dialog bluetoothDialog = BindSwipeActy.getBluetoothDialog(this.bindActy);
       if (bluetoothDialog == null) {
          Intrinsics.throwNpe();
       }

       bluetoothDialog.dismiss();
       BasePaymentReader controller = BindSwipeActy.getDeviceController(this.bindActy);
       if (controller == null) {
          Intrinsics.throwNpe();
       }

       controller.reset();
    }
 }
