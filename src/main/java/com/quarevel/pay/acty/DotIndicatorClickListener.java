/*
 * Click handler for one position dot: it marks that dot active and moves CarryCashActy's pager to
 * that page.
 */
package com.quarevel.pay.acty;

import android.view.View;

/**
 * 下方的代表位置点的ImageView的监听器。
 */
class DotIndicatorClickListener implements View.OnClickListener {

	final CarryCashActy activity;
	/**
	 * Index into dotViews and the pager; must be below dotViews.length.
	 */
	final int position;

	DotIndicatorClickListener(CarryCashActy activity, int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		activity.dotViews[position].setBackgroundResource(com.quarevel.pay.R.drawable.dot_active);
		activity.viewPager.setCurrentItem(position);
	}

}
