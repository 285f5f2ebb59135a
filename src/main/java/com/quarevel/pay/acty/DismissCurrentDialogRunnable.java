/*
 * Posted by PbocActivity.dismissCurrentDialog; it reads the dialog field when it runs and skips a
 * null or hidden dialog.
 */
package com.quarevel.pay.acty;

class DismissCurrentDialogRunnable implements Runnable {
    final PbocActivity outer;

    DismissCurrentDialogRunnable(PbocActivity pbocactivity) {
        this.outer = pbocactivity;
    }

    @Override
    public void run() {
        if (this.outer.dialog != null) {
            if (this.outer.dialog.isShowing()) {
                this.outer.dialog.dismiss();
            }
        }
    }
}
