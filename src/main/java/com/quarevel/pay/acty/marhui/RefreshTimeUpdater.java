/*
 * Ends both the pull-to-refresh and load-more indicators on the list and labels it with the
 * current time in the device's locale format. It touches views, so it must be run on the UI
 * thread.
 */
package com.quarevel.pay.acty.marhui;

import java.util.Date;

class RefreshTimeUpdater implements Runnable {
    final MarhuiManageInfoBaseActivity activity;

    RefreshTimeUpdater(MarhuiManageInfoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("上次更新于："
                + new Date().toLocaleString());
    }
}
