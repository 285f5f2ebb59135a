/*
 * Starts a card read in SwipeRelActy. On each click it asks the ContextApplication for a reader
 * matching the machine type recorded by the reader buttons, stores that reader as the activity's
 * card reader, and starts a payment on it.
 */
package com.quarevel.pay.acty;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;

import java.math.BigDecimal;

final class SwipeCardClickListener6 implements View.OnClickListener {
    final SwipeRelActy activity;

    SwipeCardClickListener6(SwipeRelActy swipeRelActy) {
        this.activity = swipeRelActy;
    }

    @Override
    public final void onClick(View view) {
        SwipeRelActy swipeRelActy = this.activity;
        ContextApplication contextApplication = this.activity.getContextApplication();
        if (contextApplication == null) {
            Intrinsics.throwNpe();
        }
        // selectDevice runs on every click, so any reader prepared earlier by a button listener is
        // replaced here.
        SwipeRelActy.setCardReader(swipeRelActy, contextApplication.selectDevice((Activity) this.activity, this.activity.getHandler(), SwipeRelActy.getMachineType(this.activity)));
        BasePaymentReader cardReader = SwipeRelActy.getCardReader(this.activity);
        if (cardReader == null) {
            Intrinsics.throwNpe();
        }
        // The amount is 0.0 and both flags are false. A null reader from selectDevice throws via
        // throwNpe before this call.
        cardReader.startPayment("请刷卡或插卡", new BigDecimal("0.0"), false, false);
    }
}
