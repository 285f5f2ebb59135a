/*
 * Dialog button listener that cancels the dialog it belongs to; the stored activity reference is
 * not read by onClick.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class CancelAlertDialogListener implements DialogInterface.OnClickListener {
    final ConsumeActy activity;

    CancelAlertDialogListener(ConsumeActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface exchangeFragment, int i) {
        exchangeFragment.cancel();
    }
}
