package com.quarevel.pay.acty.marhui;

import android.view.View;

/** "Get SMS code" button: once the input check passes, runs {@link FastSmsTask} on a worker thread. */
class FastSmsClickListener implements View.OnClickListener {
    final MarhuiRechargeKJZFActivity activity;

    FastSmsClickListener(MarhuiRechargeKJZFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkInput() != null) {
            new Thread(new FastSmsTask(this)).start();
        }
    }

}
