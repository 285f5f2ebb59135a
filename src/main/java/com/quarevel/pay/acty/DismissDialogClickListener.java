/*
 * Dialog button handler that closes the account screen's alertDialog through
 * AccountManagerHandler.accountActy; the dialog and button index it is passed are ignored.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final AccountManagerHandler outer;

    DismissDialogClickListener(AccountManagerHandler accountmanagerhandler) {
        this.outer = accountmanagerhandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.outer.accountActy.alertDialog.dismiss();
    }
}
