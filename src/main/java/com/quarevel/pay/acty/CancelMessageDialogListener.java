/*
 * Closes a dialog by cancelling it when its button is pressed.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class CancelMessageDialogListener implements DialogInterface.OnClickListener {

  private final PrepaidPhoneHandler handler;

  CancelMessageDialogListener(PrepaidPhoneHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    // cancel() also fires any cancel listener set on the dialog, which dismiss() would not.
    dialog.cancel();
  }
}
