/*
 * Backs out of Bluetooth device selection by unregistering the activity's discovery receiver,
 * closing the device dialog and resetting the card reader, in that order.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import kotlin.jvm.internal.Intrinsics;

final class BluetoothCancelClickListener2 implements View.OnClickListener {

    final SwipeRelActy activity;

    BluetoothCancelClickListener2(SwipeRelActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The receiver must already be registered, as BluetoothScanClickListener does before
        // starting discovery. Android throws IllegalArgumentException when asked to unregister a
        // receiver that is not registered.
        activity.unregisterReceiver(activity.getReceiver());
        Dialog dialog = SwipeRelActy.getBluetoothDialog(activity);
        if (dialog == null) {
            Intrinsics.throwNpe();
        }
        dialog.dismiss();
        BasePaymentReader reader = SwipeRelActy.getCardReader(activity);
        if (reader == null) {
            Intrinsics.throwNpe();
        }
        reader.reset();
    }
}
