/*
 * Keeps CarryCashActy's position dots in step with its pager. On each page selection the selected
 * dot gets dot_active and every other dot gets dot_normal, while scroll callbacks do nothing.
 */
package com.quarevel.pay.acty;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * 水平滑动ViewPager的翻页监听器，实现翻页事件处理。
 * <p/>翻页时改变下方代表位置点的ImageView。
 */
class PageIndicatorChangeListener implements OnPageChangeListener {

	// 外部活动类的引用
	final CarryCashActy activity;
	
	PageIndicatorChangeListener(CarryCashActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// 遍历图片数组，设置被选中页面的小圆点为选中状态
		for (int i = 0; i < activity.dotViews.length; i++) {
			// 被选中的图片改为选中状态
			activity.dotViews[position].setBackgroundResource(
					com.quarevel.pay.R.drawable.dot_active);
			// 其它图片设置未选中状态
			if (position != i) {
				// For three dots and position 1, dots 0 and 2 become dot_normal and dot 1 stays
				// dot_active.
				activity.dotViews[i].setBackgroundResource(
						com.quarevel.pay.R.drawable.dot_normal);
			}

		}
	}

}
