/*
 * Dialog button listener that cancels whichever dialog was clicked; the AccountManagerHandler
 * passed in is kept, but onClick never reads it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class CancelCustomDialogListener implements DialogInterface.OnClickListener {
    final AccountManagerHandler dialog;

    CancelCustomDialogListener(AccountManagerHandler dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface exchangeFragment, int i) {
        exchangeFragment.cancel();
    }
}
