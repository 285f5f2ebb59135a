package com.quarevel.pay.acty;

class DisableSwipeRunnable implements Runnable {
    final IllegalPayActy activity;

    DisableSwipeRunnable(IllegalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.creditButton.setEnabled(true);
        activity.commandBusy = false;
    }
}
