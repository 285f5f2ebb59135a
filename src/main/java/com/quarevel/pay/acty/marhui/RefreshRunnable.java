/*
 * Stops the list view's refresh and load-more indicators and shows the current local time as the
 * latest refresh time.
 */
package com.quarevel.pay.acty.marhui;

import java.util.Date;

class RefreshRunnable implements Runnable {
    final BaseListActivity activity;

    RefreshRunnable(BaseListActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        activity.listView.setRefreshTime("最近更新于：" + new Date(System.currentTimeMillis()).toLocaleString());
    }
}
