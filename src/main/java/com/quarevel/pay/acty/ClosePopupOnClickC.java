/*
 * Click listener that dismisses the activity's photo viewer dialog when it exists and is showing;
 * otherwise the click has no effect.
 */
package com.quarevel.pay.acty;

import android.view.View;

class ClosePopupOnClickC implements View.OnClickListener {
    final ConsumeActy activity;

    ClosePopupOnClickC(ConsumeActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoViewerDialog != null && activity.photoViewerDialog.isShowing()) {
            activity.photoViewerDialog.dismiss();
        }
    }
}
