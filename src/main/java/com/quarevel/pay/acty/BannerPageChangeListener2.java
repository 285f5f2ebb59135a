/*
 * Keeps the dot indicators in step with a ViewPager: when a page is selected, the dot at that
 * position in the activity's dotViews array gets the active drawable and every other dot gets the
 * normal one.
 */
package com.quarevel.pay.acty;

import android.support.v4.view.ViewPager;

import com.quarevel.pay.R;

class BannerPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final ConsumeActy activity;

    BannerPageChangeListener2(ConsumeActy activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 页面滚动状态改变时的逻辑
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滚动时的逻辑
    }

    // 切换点状态
    @Override
    public void onPageSelected(int position) {
        // position indexes dotViews directly, so the pager must not have more pages than there are
        // dots.
        for (int i = 0; i < activity.dotViews.length; i++) {
            // 将当前页面对应的底点设置为选中状态
            activity.dotViews[position].setBackgroundResource(R.drawable.dot_active);
            if (position != i) {
                // 如果其他导航图标不是当前选中的，则设为默认状态
                activity.dotViews[i].setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }
}
