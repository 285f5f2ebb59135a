/*
 * Pay button on the confirm screen. It starts FastPayTask on a new plain thread so the network
 * call runs off the UI thread, and each tap starts another thread.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;

/** "Pay" button: spawns {@link FastPayTask}. */
class PayClickListener implements View.OnClickListener {
    final MarhuiRechargeKJZFMacksureActivity activity;

    PayClickListener(MarhuiRechargeKJZFMacksureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

		new Thread(new FastPayTask(this)).start();
	}

}
