package com.quarevel.pay.acty.marhui;

import java.util.List;

/**
 * Appends a loaded page to items; no adapter is refreshed here.
 */
class InvestListUpdater implements Runnable {
	
	final MarhuiInvestActivity activity;
	final List items;

	InvestListUpdater(final MarhuiInvestActivity activity, final List items) {
		this.activity = activity;
		this.items = items;
	}

	public void run() {
		activity.items.addAll(items);
	}
}
