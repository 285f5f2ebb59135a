/*
 * Closes the activity's swipe dialog if it exists and is showing; otherwise it does nothing, so it
 * can run repeatedly.
 */
package com.quarevel.pay.acty;

class DismissProgressRunnable2 implements Runnable {
    final WaterEleCoalPayActy activity;

    DismissProgressRunnable2(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.swipeDialog != null && activity.swipeDialog.isShowing()) {
            activity.swipeDialog.dismiss();
        }
    }
}
