package com.quarevel.pay.acty;

import android.view.View;

import com.quarevel.pay.R;

/**
 * banner计数点点击：切到对应的广告页
 */
class BannerDotClickListener implements View.OnClickListener {

	final AppCenterActy activity;
	final int index;

	BannerDotClickListener(AppCenterActy activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.bannerDots[index].setBackgroundResource(R.drawable.dot_active);
		activity.bannerPager.setCurrentItem(index);
	}
}
