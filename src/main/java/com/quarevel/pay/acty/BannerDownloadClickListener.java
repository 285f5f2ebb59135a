package com.quarevel.pay.acty;

import android.view.View;

import com.quarevel.pay.util.NetworkUtils;

/**
 * 广告页二：下载推荐的应用
 */
class BannerDownloadClickListener implements View.OnClickListener {

	final AppCenterActy activity;

	BannerDownloadClickListener(AppCenterActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			activity.showDownloadDialog();
			activity.startUpdate(activity.downloadApkUrl);
		} else {
			NetworkUtils.showNetworkSettingsDialog(activity);
		}
	}
}
