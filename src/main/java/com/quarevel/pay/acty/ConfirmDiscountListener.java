/*
 * Applies the face value chosen in the list dialog by copying the stored label and amount into the
 * activity's text views, then closes the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

class ConfirmDiscountListener implements DialogInterface.OnClickListener {

  private final PrepaidPhoneActy activity;

  ConfirmDiscountListener(PrepaidPhoneActy activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog,
                      int which) {
    Log.i("info", "UserLoginActy.this--" + activity.selectedFaceValue);
    // A null or empty selection leaves its view unchanged, so confirming without a pick only
    // closes the dialog.
    if (!TextUtils.isEmpty(activity.selectedFaceValue)) {
      activity.choosePhoneFaceTv.setText(activity.selectedFaceValue);
    }
    if (!TextUtils.isEmpty(activity.selectedAmount)) {
      // The amount string is shown as stored, for example "50" becomes the label text followed by
      // 50 and the unit.
      activity.reduceTv.setText("实际扣款金额为:" + activity.selectedAmount
              + "元");
    }
    activity.faceValueDialog.dismiss();
  }

}
