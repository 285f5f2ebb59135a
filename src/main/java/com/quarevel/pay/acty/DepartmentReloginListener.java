/*
 * Sends the user to UserLoginActy, then dismisses selectionDialog, which holds the non-cancelable
 * alert ResponseHandler2 shows for error codes 9990 and 9991 on the department response.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class DepartmentReloginListener implements DialogInterface.OnClickListener {
    final ResponseHandler2 handler;

    DepartmentReloginListener(ResponseHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(handler.activity, UserLoginActy.class);
        handler.activity.startActivity(intent);
        handler.activity.selectionDialog.dismiss();
    }
}
