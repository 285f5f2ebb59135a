/*
 * On click, checks the typed recharge amount and, only if it is present and at least 1, starts a
 * new thread running FastOrderRunnable to create the order.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class FastPayClickListener2 implements View.OnClickListener {

    final MarhuiFastPayActivity activity;

    FastPayClickListener2(MarhuiFastPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(activity.moneyEdit.getText().toString())) {
            Toast.makeText(activity, "请输入充值金额", Toast.LENGTH_LONG).show();
        } else if (Double.parseDouble(activity.moneyEdit.getText().toString()) < 1) {
            Toast.makeText(activity, "支付金额不能小于1.00元", Toast.LENGTH_LONG).show();
        } else {
            Runnable runnable = new FastOrderRunnable(this);
            new Thread(runnable).start();
        }
    }
}
