/*
 * Dismisses the given dialog when run, and does nothing if the dialog is null or not showing, so
 * running it more than once has no further effect.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;

class DismissDialogRunnable2 implements Runnable {
    final WaterEleCoalPayActy activity;
    final Dialog dialog;

    DismissDialogRunnable2(WaterEleCoalPayActy activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
