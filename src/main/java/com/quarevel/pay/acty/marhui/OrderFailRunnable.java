package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.widget.Toast;

/** Failure path: show the server-returned message and send the user back to MarhuiRechargeActivity. */
class OrderFailRunnable implements Runnable {
    final FastSmsTask task;

    OrderFailRunnable(FastSmsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.listener.activity, task.listener.activity.cardNo, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(task.listener.activity, MarhuiRechargeActivity.class);
        task.listener.activity.startActivity(intent);
    }

}
