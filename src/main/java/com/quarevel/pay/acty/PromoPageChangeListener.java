package com.quarevel.pay.acty;

import android.support.v4.view.ViewPager;

import com.quarevel.pay.R;

/**
 * 底部选项卡切换：切换计数点
 */
class PromoPageChangeListener implements ViewPager.OnPageChangeListener {

	final AppCenterActy activity;

	PromoPageChangeListener(AppCenterActy activity) {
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
		activity.tabIndex = position;
		for (int i = 0; i < activity.tabDots.length; i++) {
			activity.tabDots[position].setBackgroundResource(R.drawable.dot_active);
			if (position != i) {
				activity.tabDots[i].setBackgroundResource(R.drawable.dot_normal);
			}
		}
	}
}
