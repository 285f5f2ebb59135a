package com.quarevel.pay.acty;

import android.view.View;

/**
 * 广告页三：打开推荐的应用，未安装则提示下载
 */
class BannerAppClickListener implements View.OnClickListener {

	final AppCenterActy activity;

	BannerAppClickListener(AppCenterActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchApp(activity, activity, AppCenterActy.APP_PACKAGE);
	}
}
