/*
 * Implements scroll-to-load paging for the trade list. onScroll records the last visible row in
 * activity.tempCount; when scrolling stops with that row being the adapter's last,
 * onScrollStateChanged moves the page window forward by six and, unless isLastPage is set, queries
 * the next page for the current queryType.
 */
package com.quarevel.pay.acty;

import android.util.Log;
import android.widget.AbsListView;

class TradeListScrollListener implements AbsListView.OnScrollListener {
    final ConsumeActy activity;

    TradeListScrollListener(ConsumeActy activity) {
        this.activity = activity;
    }

    /**
     * tempCount becomes firstVisibleItem + visibleItemCount - 1; with rows 10 to 14 visible it is
     * 14, which onScrollStateChanged compares with the adapter's last index.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 计算最后可见项的索引
        activity.tempCount = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.i("info", "onScrollStateChanged0000000000000000000");
        // 检查是否滚动到底部并滚动停止
        if (activity.tempCount == activity.tradeAdapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 加载下一页数据
            activity.pageNo += 6;
            // pageNo and pageSize both grow by six, acting as a sliding start/end window, e.g. 0
            // and 6 become 6 and 12; they advance even when isLastPage is already set.
            activity.pageSize += 6;

            Log.i("info", "pageNO" + activity.pageNo);

            // 如果不是最后一页，就加载下一页数据
            if (!activity.isLastPage) {
                // queryType 1 and 2 select the two query methods; any other value issues no query
                // but the adapter is still refreshed.
                if (1 == activity.queryType) {
                    // queryFinancialTrades
                    activity.queryFinancialTrades(activity.userId, activity.beginTime, activity.endTime, activity.pageNo, activity.pageSize);
                } else if (2 == activity.queryType) {
                    // 加值账户记录的查询
                    activity.queryAddValueTrades(activity.userId, activity.beginTime, activity.endTime, activity.pageNo, activity.pageSize);
                }

                if (activity.tradeAdapter != null) {
                    activity.tradeAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
