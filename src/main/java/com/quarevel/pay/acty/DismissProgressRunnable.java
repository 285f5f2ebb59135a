package com.quarevel.pay.acty;

class DismissProgressRunnable implements Runnable {
    final IllegalPayActy activity;

    DismissProgressRunnable(IllegalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.swipeDialog != null && activity.swipeDialog.isShowing()) {
            activity.swipeDialog.dismiss();
        }
    }
}
