/*
 * Shows a non-cancelable warning dialog with the given message on the UI thread. Its single button
 * runs BluetoothEnableListener, which asks the system to turn Bluetooth on.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.content.Context;

class ShowAlertRunnable implements Runnable {
    final PbocActivity outer;
    final Context context;
    final String message;

    ShowAlertRunnable(PbocActivity pbocactivity, Context context, String str) {
        this.outer = pbocactivity;
        this.context = context;
        this.message = str;
    }

    @Override
    public void run() {
        // The dialog is built from the passed context, while outer is reached only through the
        // listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("友情提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new BluetoothEnableListener(this));
        builder.create();
        // With cancel disabled, the positive button is the only way to close the dialog.
        builder.setCancelable(false);
        builder.show();
    }
}
