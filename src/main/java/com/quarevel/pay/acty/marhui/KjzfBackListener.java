/*
 * Back button handler for the KJZF recharge screen; finishing the activity returns to the screen
 * that started it.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;

//返回
class KjzfBackListener implements View.OnClickListener {
    final MarhuiRechargeKJZFActivity activity;

    KjzfBackListener(MarhuiRechargeKJZFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
