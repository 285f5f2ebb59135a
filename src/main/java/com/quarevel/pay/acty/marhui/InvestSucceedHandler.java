/*
 * Handles only message 2: binds a new adapter over investList, calls loadData2, and hides the list
 * footer when getCount reports 10 rows or fewer.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.os.Message;

import com.quarevel.pay.adapter.list.InvestSucceedAdapter;

class InvestSucceedHandler extends Handler {
	
	final MarhuiInvestSucceedActivity activity;

	InvestSucceedHandler(final MarhuiInvestSucceedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if(msg.what==2){
			activity.adapter = new InvestSucceedAdapter(activity.context,activity.investList);
			activity.listView.setAdapter(activity.adapter);
			
			activity.loadData2();
			if(activity.listView.getCount()<=10){
				activity.listView.hideFooter();
			}
		}
	}
}
