package com.quarevel.pay.acty;

import android.view.View;

import com.quarevel.pay.R;

/**
 * 选项卡计数点点击：切到对应的页面
 */
class TabDotClickListener implements View.OnClickListener {

	final AppCenterActy activity;
	final int index;

	TabDotClickListener(AppCenterActy activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.tabDots[index].setBackgroundResource(R.drawable.dot_active);
		activity.tabPager.setCurrentItem(index);
	}
}
