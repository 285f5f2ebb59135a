/*
 * Posted by enableSubmitAgain; on the UI thread it re-enables PbocActivity's action button and
 * sets the enabled flag to true.
 */
package com.quarevel.pay.acty;

class EnableButtonAgainRunnable implements Runnable {
    final PbocActivity outer;

    EnableButtonAgainRunnable(PbocActivity pbocactivity) {
        this.outer = pbocactivity;
    }

    @Override
    public void run() {
        this.outer.actionButton.setEnabled(true);
        this.outer.enabled = Boolean.valueOf(true);
    }
}
