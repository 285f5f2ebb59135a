package com.quarevel.pay.acty;

import android.support.v4.view.ViewPager;

import com.quarevel.pay.R;

/**
 * 头部banner切换：切换计数点
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final AppCenterActy activity;

	BannerPageChangeListener(AppCenterActy activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.bannerIndex = position;
		for (int i = 0; i < activity.bannerDots.length; i++) {
			activity.bannerDots[position].setBackgroundResource(R.drawable.dot_active);
			if (position != i) {
				activity.bannerDots[i].setBackgroundResource(R.drawable.dot_normal);
			}
		}
	}
}
