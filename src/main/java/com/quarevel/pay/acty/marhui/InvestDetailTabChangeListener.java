/*
 * Mirrors a tab change onto the pager. It reads the TabHost's current index, moves the ViewPager
 * to it, and calls the activity's tab and page callbacks with that index.
 */
package com.quarevel.pay.acty.marhui;

import android.widget.TabHost;

class InvestDetailTabChangeListener implements TabHost.OnTabChangeListener {
	
	final MarhuiInvestDetailActivity activity;

	InvestDetailTabChangeListener(final MarhuiInvestDetailActivity activity) {
		this.activity = activity;
	}

	public void onTabChanged(final String tab) {
		final int index = activity.tabHost.getCurrentTab();
		activity.viewPager.setCurrentItem(index);
		activity.onTabChanged(index);
		activity.onPageSelected(index);
	}

}
