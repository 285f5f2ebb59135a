/*
 * Turns the activity's credit button back on and sets cancelRunning to true, like
 * EnableButtonRunnable4.
 */
package com.quarevel.pay.acty;

class EnableButtonSetFlagRunnable implements Runnable {
    final WaterEleCoalPayActy activity;

    EnableButtonSetFlagRunnable(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.creditButton.setEnabled(true);
        activity.cancelRunning=true;
    }
}
