/*
 * Click handler on the confirm screen that reopens MarhuiRechargeKJZFActivity. It passes the
 * confirm activity's money as "Money" and its orderNumber as "merchantOrderId". The confirm
 * activity itself is not finished here.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.view.View;

class BackToRechargeClickListener implements View.OnClickListener {
    final MarhuiRechargeKJZFMacksureActivity activity;

    BackToRechargeClickListener(MarhuiRechargeKJZFMacksureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	Intent intent = new Intent(activity,MarhuiRechargeKJZFActivity.class);
		intent.putExtra("Money", activity.money);
		intent.putExtra("merchantOrderId", activity.orderNumber);
		activity.startActivity(intent);
    }

}
