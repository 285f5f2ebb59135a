/*
 * Closes the screen's bank dialog without touching the saved choice, so a bank clicked earlier
 * stays in the screen's name and id fields.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener {
    final OpeningBanksSearActy activity;

    DialogDismissListener3( OpeningBanksSearActy openingBanksSearActy) {
        this.activity = openingBanksSearActy;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        this.activity.bankDialog.dismiss();
    }
}
