/*
 * Relogin button for the verify-code reply alert. It opens UserLoginActy, then dismisses
 * activity.dialog, which PayMethodHandler2 stored there as non-cancelable with no other button.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ForceReloginRetryListener implements DialogInterface.OnClickListener {
    final PayMethodHandler2 owner;

    ForceReloginRetryListener(PayMethodHandler2 devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent it = new Intent(owner.activity,UserLoginActy.class);
        owner.activity.startActivity(it);
        owner.activity.dialog.dismiss();
    }
}
