/*
 * Records a face-value choice from a list dialog: the label at the clicked index goes to
 * activity.faceValue, and the amount at the same index of the query result goes to
 * activity.amount.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.FaceResVO;

class FaceAmountSelectListener implements DialogInterface.OnClickListener {

	final PhoneChargeActy activity;

	final String[] items;

	final FaceResVO result;

	FaceAmountSelectListener(PhoneChargeActy activity, String[] items,
							 FaceResVO result) {
		this.activity = activity;
		this.items = items;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// items and result.getList() must be parallel; which 2 reads items[2] and list entry 2.
		activity.faceValue = items[which];
		activity.amount = result.getList().get(which).getAmount();
	}
}
