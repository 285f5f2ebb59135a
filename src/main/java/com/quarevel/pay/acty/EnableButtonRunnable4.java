/*
 * Re-enables the activity's credit button and sets the cancelRunning flag to true.
 */
package com.quarevel.pay.acty;

class EnableButtonRunnable4 implements Runnable {
    final WaterEleCoalPayActy activity;

    EnableButtonRunnable4(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.creditButton.setEnabled(true);
        activity.cancelRunning=true;
    }
}
