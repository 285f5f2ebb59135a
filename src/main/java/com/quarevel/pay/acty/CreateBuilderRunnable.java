/*
 * Calls create on the held AlertDialog builder when run; the dialog it returns is not kept or
 * shown.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;

class CreateBuilderRunnable implements Runnable {
    final WaterEleCoalPayActy activity;
    final AlertDialog.Builder builder;

    CreateBuilderRunnable(WaterEleCoalPayActy activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public void run() {

        builder.create();
    }
}
