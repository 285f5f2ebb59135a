package com.quarevel.pay.acty;

class SwipeMessageRunnable implements Runnable {
    final IllegalPayActy activity;
    final String message;

    SwipeMessageRunnable(IllegalPayActy activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        activity.promptView.setText(message);
    }
}
