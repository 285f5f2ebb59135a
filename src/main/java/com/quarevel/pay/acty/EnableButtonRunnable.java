/*
 * Posted by enableSubmit; it enables the action button and records that state by setting the
 * enabled flag to true.
 */
package com.quarevel.pay.acty;

class EnableButtonRunnable implements Runnable {
    final PbocActivity outer;

    EnableButtonRunnable(PbocActivity pbocactivity) {
        this.outer = pbocactivity;
    }

    @Override
    public void run() {
        this.outer.actionButton.setEnabled(true);
        this.outer.enabled = Boolean.valueOf(true);
    }
}
