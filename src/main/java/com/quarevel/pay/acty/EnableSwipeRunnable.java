package com.quarevel.pay.acty;

class EnableSwipeRunnable implements Runnable {
    final IllegalPayActy activity;

    EnableSwipeRunnable(IllegalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.creditButton.setEnabled(true);
        activity.commandBusy = true;
    }
}
