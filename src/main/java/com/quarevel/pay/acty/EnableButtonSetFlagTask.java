/*
 * Re-enables the activity's credit button and sets cancelRunning to true when run.
 */
package com.quarevel.pay.acty;

class EnableButtonSetFlagTask implements Runnable {
    final WaterEleCoalPayActy activity;

    EnableButtonSetFlagTask(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.creditButton.setEnabled(true);
        activity.cancelRunning=true;
    }
}
