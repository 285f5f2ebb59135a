/*
 * Posted by disableSubmit; on the UI thread it sets the action button enabled and the enabled flag
 * to false.
 */
package com.quarevel.pay.acty;

class ResetButtonRunnable implements Runnable {
    final PbocActivity outer;

    ResetButtonRunnable(PbocActivity pbocactivity) {
        this.outer = pbocactivity;
    }

    @Override
    public void run() {
        this.outer.actionButton.setEnabled(true);
        this.outer.enabled = Boolean.valueOf(false);
    }
}
