/*
 * Opens the loan detail screen for the tapped row of the invest or follow list. Position 0 is
 * skipped, and position n reads item n−1 of the list that isInvesting selects; for example,
 * position 3 reads item 2. The borrow id is saved as the "borrowId" preference, and the detail
 * activity is started with no extras.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarevel.pay.util.PrefUtils;

class InvestingFollowItemClickListener implements AdapterView.OnItemClickListener {
	final MarhuiInvestingFollowActivity activity;

	InvestingFollowItemClickListener(final MarhuiInvestingFollowActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		String borrowId;
		int index = position -1;
		
		if (index >= 0) {
			if (activity.isInvesting) {
				// The borrow id comes from getBankName for invested items and from getChannel for
				// followed ones.
				borrowId = activity.investItems.get(index).getBankName();
			} else {
				borrowId = activity.followItems.get(index).getChannel();
			}
			
		
			PrefUtils.putString2(activity.context, "borrowId", borrowId);
			Intent investingFollowIntent = new Intent(activity.context,
					MarhuiInvestDetailActivity.class);
			activity.context.startActivity(investingFollowIntent);
		}

	}
}
