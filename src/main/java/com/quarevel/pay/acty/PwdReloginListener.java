/*
 * Relogin button of the password reply. It opens UserLoginActy, then dismisses
 * activity.waitDialog, which ModifyPwdHandler made non-cancelable with no other button.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class PwdReloginListener implements DialogInterface.OnClickListener {
    final ModifyPwdHandler owner;

    PwdReloginListener(ModifyPwdHandler devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent it = new Intent(owner.activity,UserLoginActy.class);
        owner.activity.startActivity(it);
        owner.activity.waitDialog.dismiss();

    }
}
