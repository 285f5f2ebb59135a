/*
 * Loads the next page of fund records while more remain, otherwise ends the list's load-more
 * state.
 */
package com.quarevel.pay.acty.marhui;

class FundRecordsLoadMoreRunnable implements Runnable {

    final MarhuiFundRecordsActivity activity;

    FundRecordsLoadMoreRunnable(MarhuiFundRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageSize = 3;
        int number = Integer.parseInt(activity.token);
        // token is parsed as the page bound: with token "5", page 4 advances to 5 and loads, while
        // page 5 stops loading.
        if (activity.pageIndex < number) {
            activity.pageIndex++;
            activity.loadRecords();
            activity.refreshList();
        } else {
            activity.recordList.stopLoadMore();
        }
    }
}
