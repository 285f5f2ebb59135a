package com.quarevel.pay.acty;

class EnableButtonRunnable2 implements Runnable {
    final IllegalPayActy activity;

    EnableButtonRunnable2(IllegalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.creditButton.setEnabled(true);
        activity.commandBusy = true;
    }
}
