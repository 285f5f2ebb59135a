/*
 * Click handler on the pay screen that resets the activity's card reader and then opens
 * PeanutsHomeActy with no extras.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import org.jetbrains.anko.internals.AnkoInternals;

final class CreditPayHomeClickListener implements View.OnClickListener {

    CreditPayHomeClickListener(final CreditPayActy acty) {
        super();
        activity = acty;
    }

    @Override
    public final void onClick(final View it) {
        // The reader must exist. A null reader throws before the reset, and the home screen is not
        // opened.
        final BasePaymentReader reader = this.activity.getDeviceManager();
        if (reader == null) {
            Intrinsics.throwNpe();
        }
        reader.reset();
        Pair[] params = new Pair[0];
        AnkoInternals.internalStartActivity(this.activity, PeanutsHomeActy.class, params);
    }

    final com.quarevel.pay.acty.CreditPayActy activity;
}
