/*
 * Handles taps on tabs, the reverse of PageChangedListener. It moves the pager to the current
 * tab's index, reports that page's tag and highlights its label; the tab id string passed in is
 * ignored.
 */
package com.quarevel.pay.acty.marhui;

import android.widget.TabHost;

class TabChangedListener implements
        TabHost.OnTabChangeListener {
    final MarhuiInvestDetailActivity2 activity;

    TabChangedListener(MarhuiInvestDetailActivity2 investdetailactivity2) {
        activity = investdetailactivity2;
    }

    public void onTabChanged(String s) {
        int i = activity.tabHost.getCurrentTab();
        activity.viewPager.setCurrentItem(i);
        activity.onTabSelected(i);
        activity.highlightTab(i);
    }
}
