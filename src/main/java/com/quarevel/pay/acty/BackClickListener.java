/*
 * Forwards any click on its view to the repay activity's onBackPressed, so the result is the same
 * as pressing the system back key.
 */
package com.quarevel.pay.acty;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
    BackClickListener(final CreditRepayActy acty) {
        super();
        activity = acty;
    }
    @Override
    public final void onClick(final android.view.View it) {
        activity.onBackPressed();
    }

    final CreditRepayActy activity;
}
