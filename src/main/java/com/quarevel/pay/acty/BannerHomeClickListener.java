package com.quarevel.pay.acty;

import android.view.View;

/**
 * 广告页一：回到应用首页
 */
class BannerHomeClickListener implements View.OnClickListener {

	final AppCenterActy activity;

	BannerHomeClickListener(AppCenterActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tabPager.setCurrentItem(0);
	}
}
