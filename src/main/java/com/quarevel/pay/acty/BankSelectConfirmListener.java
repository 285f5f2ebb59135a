/*
 * Applies the bank selection when the dialog's confirm button is pressed, then closes that dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

class BankSelectConfirmListener implements DialogInterface.OnClickListener {
    final OpeningBanksSearActy activity;

    BankSelectConfirmListener( OpeningBanksSearActy openingBanksSearActy) {
        this.activity = openingBanksSearActy;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Log.i("info", "UserLoginActy.this--" + this.activity.bankName);
        // An empty name leaves the label unchanged, but the dialog still closes.
        if (!TextUtils.isEmpty(this.activity.bankName)) {
            this.activity.bankInfoView.setText(this.activity.bankName);
        }
        this.activity.bankDialog.dismiss();
    }
}
