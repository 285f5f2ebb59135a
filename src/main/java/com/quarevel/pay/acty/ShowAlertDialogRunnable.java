/*
 * Builds and shows a non-cancelable alert with the given message, whose only button, through
 * BluetoothEnableClickListener2, asks the system to enable Bluetooth.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.content.Context;

class ShowAlertDialogRunnable implements Runnable {
    final WaterEleCoalPayActy activity;
    final Context context;
    final String message;

    ShowAlertDialogRunnable(WaterEleCoalPayActy activity, Context context, String message) {
        this.activity = activity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("友情提示");
        builder.setMessage(message);

        builder.setPositiveButton("确定", new BluetoothEnableClickListener2(

                this));

        // Builder.show creates and shows its own dialog, so the setCancelable call made after this
        // create still applies to the shown dialog; the dialog created here is unused.
        builder.create();
        builder.setCancelable(false);
        builder.show();
    }
}
