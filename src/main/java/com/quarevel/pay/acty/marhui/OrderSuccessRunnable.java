/*
 * UI-thread step after a successful fastSms.do reply. It copies the order identifiers, the money,
 * the card type and every form value into an Intent, opens MarhuiRechargeKJZFMacksureActivity and
 * finishes the recharge form.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.util.Log;

/** Success path: navigate to the verify/confirm screen (MarhuiRechargeKJZFMacksureActivity). */
class OrderSuccessRunnable implements Runnable {
    final FastSmsTask task;

    OrderSuccessRunnable(FastSmsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        // Two order identifiers travel separately. The merchant id goes under "orderNumberI", and
        // the bank-side orderNum, set by FastSmsTask just before posting this runnable, goes under
        // "orderNo".
        intent.putExtra("orderNumberI",task.listener.activity.merchantOrderId);
        Log.i("orderNumber","传出去111？？？"+task.listener.activity.merchantOrderId);
        intent.putExtra("orderNo",task.listener.activity.orderNum);
        Log.i("orderNumber","传出去银行的？？？"+task.listener.activity.orderNum);
        intent.putExtra("Money",task.listener.activity.money);
        Log.i("Money","传出去？？？"+task.listener.activity.money);
        intent.putExtra("cardStyle",task.listener.activity.pendingName);
        intent.putExtra("bankcardNumber", task.listener.activity.bankCardInput.getText().toString());
        intent.putExtra("name", task.listener.activity.nameInput.getText().toString());
        intent.putExtra("idcardNumber", task.listener.activity.idCardInput.getText().toString());
        intent.putExtra("telphoneNumber", task.listener.activity.phoneInput.getText().toString());
        intent.putExtra("month", task.listener.activity.monthSpinner.getSelectedItem().toString());
        // The year is passed in full here, while the SMS request sent only its last two digits.
        intent.putExtra("year", task.listener.activity.yearSpinner.getSelectedItem().toString());
        // The "number" extra carries the CVV field text for every card type.
        intent.putExtra("number", task.listener.activity.cvvInput.getText().toString());
        intent.setClass(task.listener.activity,MarhuiRechargeKJZFMacksureActivity.class);
        task.listener.activity.startActivity(intent);
        
        task.listener.activity.finish();
    }

}
