package com.quarevel.pay.acty;

class EnableSwipeButtonRunnable implements Runnable {
    final IllegalPayActy activity;

    EnableSwipeButtonRunnable(IllegalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.creditButton.setEnabled(true);
        activity.commandBusy = true;
    }
}
