/*
 * Re-login button for the undismissable error dialog that RealNameHandler builds for codes 9990
 * and 9991.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReLoginListener3 implements DialogInterface.OnClickListener {

    private final RealNameHandler handler;

    ReLoginListener3(RealNameHandler realNameHandler) {
        this.handler = realNameHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // activity.dialog holds that error dialog, so dismissing it here closes it before
        // UserLoginActy opens; the real-name activity itself is not finished.
        handler.activity.dialog.dismiss();
        Intent intent = new Intent(handler.activity,
                UserLoginActy.class);
        handler.activity.startActivity(intent);

    }
}
