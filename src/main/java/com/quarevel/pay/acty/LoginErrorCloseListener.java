/*
 * RealNameHandler attaches this OK-button listener to login replies that do not split into three
 * fields; it only cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class LoginErrorCloseListener implements DialogInterface.OnClickListener {

    private final RealNameHandler handler;

    LoginErrorCloseListener(RealNameHandler realNameHandler) {
        this.handler = realNameHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
