/*
 * Dismisses the dialog captured at construction, unlike DismissCurrentDialogRunnable, which reads
 * PbocActivity.dialog at run time; null or hidden dialogs are skipped.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;

class DismissGivenDialogRunnable implements Runnable {
    final PbocActivity outer;
    final Dialog dialog;

    DismissGivenDialogRunnable(PbocActivity pbocactivity, Dialog dialog) {
        this.outer = pbocactivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
