/*
 * Keeps the tabs in step when the user swipes the pager. The selected page index becomes the
 * current tab, the page tag is reported, the label is highlighted, and the tab strip is scrolled
 * so the chosen tab stays in view.
 */
package com.quarevel.pay.acty.marhui;

import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;

class PageChangedListener implements ViewPager.OnPageChangeListener {
    final MarhuiInvestDetailActivity2 activity;

    PageChangedListener(MarhuiInvestDetailActivity2 investdetailactivity2) {
        activity = investdetailactivity2;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        activity.setCurrentTab(i);
        activity.onTabSelected(i);
        activity.highlightTab(i);
        activity.tabHost.setCurrentTab(i);
        activity.tabScroll.getScrollX();
        // Pages 0 to 3 scroll the strip back to its left edge. Pages 4 and 5 request a scroll
        // equal to the strip's width, which HorizontalScrollView clamps to its right end, e.g. a
        // 720-pixel strip requests 720 and stops at its maximum.
        if (i <= 3) {
            activity.tabScroll.setSmoothScrollingEnabled(true);
            activity.tabScroll.scrollTo(0, activity.tabScroll.getScrollY());
        } else if (i >= 4) {
            activity.tabScroll.setSmoothScrollingEnabled(true);
            HorizontalScrollView horizontalscrollview =
                activity.tabScroll;
            int k = activity.tabScroll.getWidth();
            int l = activity.tabScroll.getScrollY();
            horizontalscrollview.scrollTo(k, l);
        }
    }
}
