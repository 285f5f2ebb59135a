/*
 * Exit button for the balance screen, which does the same as the close button: it resets any card
 * reader and then finishes the activity.
 */
package com.quarevel.pay.acty;

import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

final class ExitClickListener2 implements View.OnClickListener {

    final RemainSearchActy activity;

    ExitClickListener2(RemainSearchActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BasePaymentReader reader = activity.getDeviceManager();
        // reset runs before finish, and only when a device manager is present.
        if (reader != null) {
            reader.reset();
        }
        activity.finish();
    }
}
