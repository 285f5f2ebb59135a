/*
 * Closes the activity's face value dialog without applying anything; fields already set by a list
 * pick stay as they are.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissDialogListener7 implements DialogInterface.OnClickListener {

  private final PrepaidPhoneActy activity;

  DismissDialogListener7(PrepaidPhoneActy activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog,
                      int which) {
    activity.faceValueDialog.dismiss();
  }

}
