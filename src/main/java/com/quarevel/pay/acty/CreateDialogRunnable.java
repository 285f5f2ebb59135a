/*
 * When run, builds a dialog from the held AlertDialog builder with create; the result is dropped
 * and nothing is shown.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;

class CreateDialogRunnable implements Runnable {
    final WaterEleCoalPayActy activity;
    final AlertDialog.Builder builder;

    CreateDialogRunnable(WaterEleCoalPayActy activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public void run() {

        builder.create();
    }
}
