/*
 * Closes SwipeRelActy from a done button. It first resets the card reader when the swipe status is
 * 0, then increments the status before finishing.
 */
package com.quarevel.pay.acty;

import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

final class DoneClickListener implements View.OnClickListener {
    final SwipeRelActy activity;

    DoneClickListener(SwipeRelActy swipeRelActy) {
        this.activity = swipeRelActy;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.getSwipeStatus() == 0) {
            BasePaymentReader cardReader = SwipeRelActy.getCardReader(this.activity);
            if (cardReader != null) {
                cardReader.reset();
            }
        }
        // This runs on every tap, so a status of 0 becomes 1 after the reset.
        this.activity.setSwipeStatus(this.activity.getSwipeStatus() + 1);
        this.activity.finish();
    }
}
