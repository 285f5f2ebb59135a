package com.quarevel.pay.acty;

import android.view.View;

/**
 * Click listener that closes the real-name activity's preview dialog; the null check covers the
 * case where no preview was ever created.
 */
class PopupCancelListener implements View.OnClickListener {

    private final RealNameActy CURRENT;

    PopupCancelListener(RealNameActy realNameActy) {
        this.CURRENT = realNameActy;
    }

    @Override
    public void onClick(View v) {
        if (CURRENT.previewDialog != null && CURRENT.previewDialog.isShowing()) {
            CURRENT.previewDialog.dismiss();
        }
    }
}
