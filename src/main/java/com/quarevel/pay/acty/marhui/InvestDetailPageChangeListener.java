/*
 * Keeps the detail screen's tab strip in step with swiping. For each selected page it selects the
 * tab, runs the activity's tab and page callbacks, and sets the TabHost's current tab. It then
 * scrolls the strip to its left edge for pages 0 to 3, or by the strip's own width for page 4 and
 * above.
 */
package com.quarevel.pay.acty.marhui;

import android.support.v4.view.ViewPager;

class InvestDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	
    final MarhuiInvestDetailActivity activity;

    InvestDetailPageChangeListener(final MarhuiInvestDetailActivity activity) {
    	this.activity = activity;
    }

    public void onPageScrollStateChanged(final int index) {}

    public void onPageScrolled(final int index, final float arg1, final int arg2) {}

    public void onPageSelected(final int index) {
		activity.selectTab(index);
		activity.onTabChanged(index);
		activity.onPageSelected(index);
		// When InvestDetailTabChangeListener is the TabHost's listener, a real tab change here
		// runs it too. In that case onTabChanged and onPageSelected run twice for one swipe.
		activity.tabHost.setCurrentTab(index);
		
		// 当tab选择位置超出一定范围之后，整个tab滚动一个适当的像素值
		final int curx = activity.tabScroll.getScrollX();
		if(index<=3){
			activity.tabScroll.setSmoothScrollingEnabled(true);
			activity.tabScroll.scrollTo(0, activity.tabScroll.getScrollY());
		}else if(index>=4){
			activity.tabScroll.setSmoothScrollingEnabled(true);
			activity.tabScroll.scrollTo(activity.tabScroll.getWidth(), activity.tabScroll.getScrollY());
		}
	}
}
