package com.quarevel.pay.acty;

import android.view.View;

/**
 * 广告页四：切到下一页应用
 */
class BannerPageClickListener implements View.OnClickListener {

	final AppCenterActy activity;

	BannerPageClickListener(AppCenterActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tabPager.setCurrentItem((activity.tabIndex + 1) % 2);
	}
}
