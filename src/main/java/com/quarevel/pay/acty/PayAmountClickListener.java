/*
 * On a pay tap in TransMoneyActy, asks the device manager, when one exists, to start a payment for
 * a fixed amount of 0.01, then shows the activity's dialog.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.quarevel.pay.card.BasePaymentReader;

import java.math.BigDecimal;

final class PayAmountClickListener implements View.OnClickListener {
    final TransMoneyActy activity;

    PayAmountClickListener(TransMoneyActy transMoneyActy) {
        this.activity = transMoneyActy;
    }

    @Override
    public final void onClick(View view) {
        BasePaymentReader deviceManager = this.activity.getDeviceManager();
        if (deviceManager != null) {
            BigDecimal bigDecimal = new BigDecimal("0.01");
            BasePaymentReader deviceManager2 = this.activity.getDeviceManager();
            if (deviceManager2 == null) {
                Intrinsics.throwNpe();
            }
            // The getter is read twice. The reader's isFinished() value is passed as the third
            // argument, and the last flag is false.
            deviceManager.startPayment("请刷卡或插卡", bigDecimal, deviceManager2.isFinished(), false);
        }
        Dialog dialog = this.activity.getDialog();
        if (dialog == null) {
            Intrinsics.throwNpe();
        }
        // The dialog is shown even when no device manager exists. A null dialog throws via
        // throwNpe.
        dialog.show();
    }
}
