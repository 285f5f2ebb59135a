/*
 * Confirm button of the password success dialog. It opens PeanutsHomeActy, then dismisses
 * activity.tipDialog, where ModifyPwdHandler stored that non-cancelable dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class PwdSuccessHomeListener implements DialogInterface.OnClickListener {
    final ModifyPwdHandler owner;

    PwdSuccessHomeListener(ModifyPwdHandler devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent it = new Intent(owner.activity,PeanutsHomeActy.class);
        owner.activity.startActivity(it);
        owner.activity.tipDialog.dismiss();
    }
}
