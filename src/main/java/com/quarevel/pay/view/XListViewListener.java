/*
 * Callbacks from XListView: onRefresh after a pull-down release, onLoadMore2 on load.
 */
package com.quarevel.pay.view;

public interface XListViewListener {
	/**
	 * 刷新事件
	 */
	public void onRefresh();
	/**
	 * 加载事件
	 */
	public void onLoadMore2();
}
