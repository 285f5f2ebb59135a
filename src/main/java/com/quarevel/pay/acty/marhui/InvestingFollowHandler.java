/*
 * Binds the list on any message, whatever its code. When isInvesting is true it uses an
 * InvestingAdapter over investItems; otherwise it uses a FollowAdapter over followItems. It then
 * calls loadData2 and hides the footer when getCount reports 3 rows or fewer.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.os.Message;

import com.quarevel.pay.adapter.list.FollowAdapter;
import com.quarevel.pay.adapter.list.InvestingAdapter;

class InvestingFollowHandler extends Handler {
	
	 final MarhuiInvestingFollowActivity activity;

	InvestingFollowHandler(final MarhuiInvestingFollowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
			if (activity.isInvesting) {// true时为我的投标
				activity.adapter = new InvestingAdapter(activity.context , activity.investItems);
				activity.listView.setAdapter(activity.adapter);
			} else {// false时为我的关注
				activity.adapter = new FollowAdapter(activity.context , activity.followItems);
				activity.listView.setAdapter(activity.adapter);
			}
			activity.loadData2();
			if (activity.listView.getCount() <= 3) {
				activity.listView.hideFooter();
			}	
	}
}
