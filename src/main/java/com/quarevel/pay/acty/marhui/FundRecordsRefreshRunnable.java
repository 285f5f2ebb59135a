/*
 * Reloads fund records from page 1, emptying the current records before loading so the list is
 * rebuilt rather than appended to.
 */
package com.quarevel.pay.acty.marhui;

class FundRecordsRefreshRunnable implements Runnable {

    final MarhuiFundRecordsActivity activity;

    FundRecordsRefreshRunnable(MarhuiFundRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex = 1;
        activity.clearRecords();
        activity.loadRecords();
        activity.refreshList();
    }
}
