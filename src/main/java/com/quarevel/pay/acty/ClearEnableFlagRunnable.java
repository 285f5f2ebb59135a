/*
 * Re-enables the activity's credit button and sets cancelRunning to false, where the EnableButton
 * variants set it to true.
 */
package com.quarevel.pay.acty;

class ClearEnableFlagRunnable implements Runnable {
    final WaterEleCoalPayActy activity;

    ClearEnableFlagRunnable(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.creditButton.setEnabled(true);
        activity.cancelRunning=false;
    }
}
