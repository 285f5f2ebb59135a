/*
 * Stateless listener that only cancels the dialog it is attached to; its single INSTANCE backs the
 * search listener's no-Bluetooth alert.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

final class NoBluetoothDialogListener implements DialogInterface.OnClickListener {
    public static final NoBluetoothDialogListener INSTANCE = new NoBluetoothDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
       dialog.cancel();
    }
 }
