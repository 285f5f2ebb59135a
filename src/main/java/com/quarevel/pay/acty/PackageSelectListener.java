/*
 * List-click listener of the charge-type dialog: stores the clicked label in chargeTypeName and
 * maps it to chargeTypeIndex, which PhoneChargeHandler later sends as the tradeId extra.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 充值类型选择监听器
 */
class PackageSelectListener implements DialogInterface.OnClickListener {

	final PhoneChargeActy activity;

	final String[] items;

	PackageSelectListener(PhoneChargeActy activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.chargeTypeName = items[which];
		// Landline label gives 1, broadband label 2; any other label leaves chargeTypeIndex at its
		// previous value.
		if ("固话".equals(activity.chargeTypeName)) {
			activity.chargeTypeIndex = 1;
		} else if ("宽带".equals(activity.chargeTypeName)) {
			activity.chargeTypeIndex = 2;
		}
	}
}
