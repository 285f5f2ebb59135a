/*
 * Exits the payment screen, first resetting its card reader when one exists.
 */
package com.quarevel.pay.acty;

import kotlin.Unit;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

final class ExitClickListener implements View.OnClickListener {
    final PayforActy activity;

    ExitClickListener(PayforActy payforActy) {
        this.activity = payforActy;
    }

    @Override
    public final void onClick(View view) {
        BasePaymentReader deviceManager = activity.getDeviceManager();
        if (deviceManager != null) {
            // With no reader the reset is skipped, and the screen still finishes.
            deviceManager.reset();
            Unit unit = Unit.INSTANCE;
        }
        this.activity.finish();
    }
}
