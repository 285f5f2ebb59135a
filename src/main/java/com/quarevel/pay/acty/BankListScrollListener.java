/*
 * Pages the branch list. onScroll records the index of the last visible row. When scrolling stops
 * and that row is the adapter's last one, the page window grows by five and another branch search
 * starts.
 */
package com.quarevel.pay.acty;

import android.util.Log;
import android.widget.AbsListView;

/**
 * 银行列表滚动监听处理类
 *
 */
class BankListScrollListener implements AbsListView.OnScrollListener {
	
	private final OpeningBanksSearActy activity;

	BankListScrollListener(OpeningBanksSearActy context) {
		this.activity = context;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last visible row. For example, first row 10 with 5 rows visible gives 10 +
		// 5 - 1 = 14.
		activity.ticketCount = firstVisibleItem + visibleItemCount - 1;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.i("info", "onScrollStateChanged0000000000000000000");
	
		// 判断滚动到底部
		if (activity.ticketCount == activity.branchAdapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			
			// Both bounds move together, so one page of 5 becomes pageIndex 5 and pageSize 10
			// after the first bottom hit.
			activity.pageIndex = activity.pageIndex+5;
			activity.pageSize = activity.pageSize + 5;
			
			Log.i("info", "pageNO"+activity.pageIndex);
			
			// 请求支行信息
			activity.searchBranches();
			if (activity.branchAdapter!= null) {
				activity.branchAdapter.notifyDataSetChanged();
			}
		}
	}
}
