/*
 * Handles the re-login button shown for error codes 9990 and 9991 after a recharge check: it opens
 * the login screen, then dismisses the blocking dialog kept in the activity's faceDialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReLoginErrorDialogListener implements DialogInterface.OnClickListener {

  private final PrepaidPhoneHandler handler;

  ReLoginErrorDialogListener(PrepaidPhoneHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    Intent intent = new Intent(handler.activity, UserLoginActy.class);
    handler.activity.startActivity(intent);
    // The dialog was built non-cancelable, so it needs this explicit dismiss to close.
    handler.activity.faceDialog.dismiss();
  }
}
