/*
 * Validates the typed recharge amount and, when it passes, starts the withdraw query on a new
 * thread. Each failed check shows one long toast and stops there.
 */
package com.quarevel.pay.acty.marhui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class RechargeClickListener implements View.OnClickListener {
    final MarhuiRechargeActivity activity;

    RechargeClickListener(MarhuiRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.amountInput.getText().toString())) {
            Toast.makeText(activity, "请输入充值金额！", Toast.LENGTH_LONG)
                    .show();
        } else if (!isParsableAmount(activity.amountInput.getText().toString())) {
            Toast.makeText(activity, "请输入正确的充值金额", Toast.LENGTH_LONG)
                    .show();
        } else if (Double.parseDouble(activity.amountInput.getText().toString()) > 100 || Double.parseDouble(activity.amountInput.getText().toString()) < 0.01) {
            // Both bounds are inclusive: 0.01 and 100 pass, while 100.5 and 0.005 fail.
            Toast.makeText(activity, "输入[0.01,100]元", Toast.LENGTH_LONG)
                    .show();
        } else {
            new Thread(new WithdrawQueryRunnable(this)).start();
        }

    }

    /**
     * Accepts anything that Double.parseDouble accepts, such as " 5 " or "1e2".
     */
    private static boolean isParsableAmount(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
