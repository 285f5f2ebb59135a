package com.quarevel.pay.acty;

class RefreshPwdFieldRunnable implements Runnable {
    final IllegalPayActy activity;

    RefreshPwdFieldRunnable(IllegalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.promptView.setText(activity.pinData);
    }
}
