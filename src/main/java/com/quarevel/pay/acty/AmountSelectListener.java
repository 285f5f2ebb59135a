/*
 * Records the face value picked in a list dialog by writing both its label and its amount into
 * activity fields, which the confirm listener later reads.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.FaceResVO;

class AmountSelectListener implements DialogInterface.OnClickListener {

  private final PrepaidPhoneActy activity;
  private final String[] items;
  private final FaceResVO faceResult;

  AmountSelectListener(PrepaidPhoneActy activity, String[] items,
                       FaceResVO faceResult) {
    this.activity = activity;
    this.items = items;
    this.faceResult = faceResult;
  }

  @Override
  public void onClick(DialogInterface dialog,
                      int which) {
    // One index selects from items and from the result list, so items must follow the list's
    // order.
    activity.selectedFaceValue = items[which];
    activity.selectedAmount = faceResult
            .getList().get(which)
            .getAmount();
  }

}
