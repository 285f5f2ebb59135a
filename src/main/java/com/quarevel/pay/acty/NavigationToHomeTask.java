/*
 * Closes the loading dialog if it is showing. It then opens the home screen with a "homeflag"
 * extra and a bottom-to-top transition, and finishes the navigation activity.
 */
package com.quarevel.pay.acty;

import android.content.Intent;

import com.quarevel.pay.R;

/**
 * 跳转到首页任务类
 * 
 */
class NavigationToHomeTask implements Runnable {
	
	private final NavigationActy activity;

	NavigationToHomeTask(NavigationActy context) {
		super();
		this.activity = context;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Intent intent = new Intent(activity, PeanutsHomeActy.class);
		intent.putExtra("homeflag", "homeflag");
		activity.startActivity(intent);
		// Must come right after startActivity to apply to this switch.
		activity.overridePendingTransition(R.anim.enter_bottomtoup, R.anim.out_bottomtoup);
		activity.finish();
	}
}
