package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.util.NetworkUtils;

/**
 * 确认下载应用
 */
class UpdateConfirmClickListener implements DialogInterface.OnClickListener {

	final AppCenterActy activity;

	UpdateConfirmClickListener(AppCenterActy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (NetworkUtils.isNetworkAvailable(activity)) {
			activity.showDownloadDialog();
			activity.startUpdate(activity.downloadApkUrl);
		} else {
			NetworkUtils.showNetworkSettingsDialog(activity);
		}
	}
}
