/*
 * Creates a dialog from the held, already configured builder and shows it; it must run on a thread
 * that can show dialogs, such as the UI thread.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;

class ShowBuilderDialogRunnable implements Runnable {
    final WaterEleCoalPayActy activity;
    final AlertDialog.Builder builder;

    ShowBuilderDialogRunnable(WaterEleCoalPayActy activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public void run() {

        builder.create().show();
    }
}
