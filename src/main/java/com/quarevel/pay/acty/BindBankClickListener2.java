/*
 * Dialog button handler for the app-center screen: it dismisses the dialog, then starts
 * BindBankActy from that activity so the user lands on the bank-binding screen.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class BindBankClickListener2 implements DialogInterface.OnClickListener {
    final AppCenterActy appCenterActivity;

    BindBankClickListener2(AppCenterActy appCenterActivity) {
        this.appCenterActivity = appCenterActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(appCenterActivity, BindBankActy.class);
        appCenterActivity.startActivity(intent);
    }
}
