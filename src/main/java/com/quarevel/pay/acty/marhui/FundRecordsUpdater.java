/*
 * Runs on the activity handler's thread and appends one loaded page to the activity's records
 * list; when an adapter is already bound, it also tells the adapter the data changed.
 */
package com.quarevel.pay.acty.marhui;

import java.util.ArrayList;

class FundRecordsUpdater implements Runnable {
	
	final FundRecordsTask task;
	final ArrayList records;

	FundRecordsUpdater(final FundRecordsTask task, final ArrayList records) {
		this.task = task;
		this.records = records;
	}

	public void run() {
		task.activity.records.addAll(records);
		if (task.activity.adapter != null) {
			task.activity.adapter.notifyDataSetChanged();
		}
	}
}
