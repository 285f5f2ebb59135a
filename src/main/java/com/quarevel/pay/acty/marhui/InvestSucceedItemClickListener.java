/*
 * Opens the loan detail screen for a tapped invest record. Position 0 is ignored and position n
 * reads investList item n−1, so position 1 maps to item 0. The record's note and status are saved
 * as the "borrowId" and "borrowStatus" preferences, because the intent carries no extras.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarevel.pay.borrow.BorrowRecordExt;
import com.quarevel.pay.util.PrefUtils;

class InvestSucceedItemClickListener implements AdapterView.OnItemClickListener {
	final MarhuiInvestSucceedActivity activity;

	InvestSucceedItemClickListener(final MarhuiInvestSucceedActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		if (position < 1) {
			return;
		}
		BorrowRecordExt brecord=activity.investList.get(position-1);
		PrefUtils.putString2(activity.context, "borrowId", brecord.getNote());
		PrefUtils.putString2(activity.context, "borrowStatus", brecord.getBorrowStatus());
		
		Intent investingFollowIntent = new Intent(activity.context,
			MarhuiInvestDetailActivity.class);
		activity.context.startActivity(investingFollowIntent);
		
	}
}
