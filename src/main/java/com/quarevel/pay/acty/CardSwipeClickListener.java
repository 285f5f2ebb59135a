package com.quarevel.pay.acty;

import android.app.Dialog;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import java.math.BigDecimal;

final class CardSwipeClickListener implements View.OnClickListener {
    final CreditPayActy activity;

    CardSwipeClickListener(CreditPayActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BasePaymentReader controller = this.activity.getDeviceController();
        if (controller != null) {
            BigDecimal bigDecimal = new BigDecimal(this.activity.getAmount());
            BasePaymentReader checkController = this.activity.getDeviceController();
            if (checkController == null) {
                c.b.b.e.a();
            }

            controller.startPayment("请刷卡或插卡", bigDecimal, checkController.isFinished(), false);
            c.an unit = c.an.b;
        }

        Dialog dialog = this.activity.getCardDialog();
        if (dialog == null) {
            c.b.b.e.a();
        }

        dialog.show();
    }
}
