/*
 * Button on the pay-method alert shown for reqCode "0000". It cancels the dialog, copies the
 * activity's payType into the user through setCrashT1Type, and then opens PeanutsHomeActy.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class HomeRedirectListener2 implements DialogInterface.OnClickListener {
    final PayMethodHandler2 owner;

    HomeRedirectListener2(PayMethodHandler2 devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.activity.user.setCrashT1Type(owner.activity.payType);
        Intent it = new Intent(owner.activity, PeanutsHomeActy.class);
        owner.activity.startActivity(it);
    }
}
