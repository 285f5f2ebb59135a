/*
 * "Cancel" button of the password success dialog. It dismisses activity.tipDialog, where
 * ModifyPwdHandler stored that non-cancelable dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class PwdDismissListener implements DialogInterface.OnClickListener {
    final ModifyPwdHandler owner;

    PwdDismissListener(ModifyPwdHandler devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.tipDialog.dismiss();
    }
}
