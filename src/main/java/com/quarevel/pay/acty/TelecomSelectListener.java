/*
 * List-click listener of the operator dialog: saves the clicked name and maps it to operatorIndex,
 * which PhoneChargeHandler sends as the merchantId extra.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 选择运营商点击事件监听器
 */
class TelecomSelectListener implements DialogInterface.OnClickListener {

	final PhoneChargeActy activity;

	final String[] items;

	TelecomSelectListener(PhoneChargeActy activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.operatorName = items[which];
		// Only two names are mapped, to 1 and 2; any other name keeps the previous operatorIndex.
		if ("电信".equals(activity.operatorName)) {
			activity.operatorIndex = 1;
		} else if ("联通".equals(activity.operatorName)) {
			activity.operatorIndex = 2;
		}
	}
}
