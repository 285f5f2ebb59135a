/*
 * Close button for the balance screen, which resets the card reader when one exists and then
 * finishes the activity.
 */
package com.quarevel.pay.acty;

import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

final class CloseClickListener implements View.OnClickListener {

    final RemainSearchActy activity;

    CloseClickListener(RemainSearchActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BasePaymentReader reader = activity.getDeviceManager();
        // A null device manager is skipped rather than treated as an error, so the screen still
        // closes when there is no reader.
        if (reader != null) {
            reader.reset();
        }
        activity.finish();
    }
}
