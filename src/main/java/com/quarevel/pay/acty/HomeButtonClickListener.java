/*
 * Returns to the home screen from the payment screen after resetting the card reader; the payment
 * screen is not finished here.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import org.jetbrains.anko.internals.AnkoInternals;

final class HomeButtonClickListener implements View.OnClickListener {
    final PayforActy activity;

    HomeButtonClickListener( PayforActy payforActy) {
        this.activity = payforActy;
    }

    @Override
    public final void onClick(View view) {
        BasePaymentReader deviceManager = this.activity.getDeviceManager();
        if (deviceManager == null) {
            // A missing reader throws NullPointerException here, so the home screen is not opened.
            Intrinsics.throwNpe();
        }
        deviceManager.reset();
        PayforActy payforActy = this.activity;
        // An empty pair array starts the home screen with no extras.
        Pair[] pairArr = new Pair[0];
        AnkoInternals.internalStartActivity(payforActy, PeanutsHomeActy.class, pairArr);
    }
}
