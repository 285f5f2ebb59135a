/*
 * Back button handler for the recharge screen; it finishes the activity without any request or
 * confirmation.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;

//返回
class RechargeBackListener implements View.OnClickListener {
    final MarhuiRechargeActivity activity;

    RechargeBackListener(MarhuiRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
