package com.quarevel.pay.view.wheel;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
