/*
 * Resets the activity's card reader and then opens PeanutsHomeActy with no extras; a null reader
 * throws NullPointerException through Intrinsics before any navigation.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import org.jetbrains.anko.internals.AnkoInternals;

final class PeanutsHomeClickListener implements View.OnClickListener {
    final CreditPayActy activity;

    PeanutsHomeClickListener(CreditPayActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BasePaymentReader controller = this.activity.getDeviceController();
        if (controller == null) {
            Intrinsics.throwNpe();
        }

        // The reset runs before the new screen starts, so the reader is cleared first.
        controller.reset();
        AnkoInternals.internalStartActivity(this.activity, PeanutsHomeActy.class, new Pair[0]);
    }
}
