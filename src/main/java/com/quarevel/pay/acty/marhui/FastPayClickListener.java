/*
 * Click handler on the recharge screen that opens the fast-pay screen, leaving the recharge
 * activity on the stack.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.view.View;

class FastPayClickListener implements View.OnClickListener {
    final MarhuiRechargeActivity activity;

    FastPayClickListener(MarhuiRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MarhuiFastPayActivity.class);
        activity.startActivity(intent);
    }
}
